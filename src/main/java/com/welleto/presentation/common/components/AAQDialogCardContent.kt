/*
 * Draws the AAQ dialog's card body. The form sits inside a Box, and while the response state holds
 * a Loading value, a loading indicator is stacked over the form at its center. The response state
 * is read on each recomposition, so the form's flag and the overlay both follow it.
 */
package com.welleto.presentation.common.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.common.states.DialogType
import com.welleto.presentation.common.viewmodels.AAQViewModel

/** Card content of the AAQ dialog: the form, with a centered loading indicator while a request is loading. */
internal class AAQDialogCardContent(
    val aaqViewModel: AAQViewModel,
    val onDismissRequest: () -> Unit,
    val onSubmitAction: () -> Unit,
    val dialogType: DialogType,
    val lessonDefinitionId: String?,
    val lessonVersionId: String?,
    val lessonStepId: Int?,
    val aaQResponseState: State<*>
) {

    @Composable
    fun ColumnScope.Content() {
        // The Box lets the indicator draw over the form instead of beside it.
        Box {
            // The fourth argument is true only while the response state holds null. Any stored
            // response, including Loading, gives false.
            FormContent(
                aaqViewModel,
                onDismissRequest,
                onSubmitAction,
                aaQResponseState.value == null,
                dialogType,
                lessonDefinitionId,
                lessonVersionId,
                lessonStepId
            )
            // The indicator appears only for a Loading value. Null or any other response leaves
            // just the form.
            if (aaQResponseState.value is BaseResponse.Loading) {
                LoadingIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}
