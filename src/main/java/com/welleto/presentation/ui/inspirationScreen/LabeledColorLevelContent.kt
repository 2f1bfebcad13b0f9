/*
 * Wraps LabeledColorLevel for one level: it passes the level's options as they are, together with
 * the current selection, and forwards each changed option string unchanged to the constructor's
 * callback.
 */
package com.welleto.presentation.ui.inspirationScreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welleto.data.network.models.response.InspirationLevelDto
import com.welleto.presentation.ui.inspirationScreen.components.LabeledColorLevel

internal class LabeledColorLevelContent(
    private val level: InspirationLevelDto,
    private val selectedLevelOptions: List<String>,
    private val onSelectionChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        LabeledColorLevel(
            options = level.options,
            selectedLevelOptions = selectedLevelOptions,
            onSelectionChanged = { onSelectionChange(it) },
            modifier = Modifier,
        )
    }
}
