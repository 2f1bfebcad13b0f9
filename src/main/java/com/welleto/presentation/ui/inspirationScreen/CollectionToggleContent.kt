/*
 * Renders a toggle whose checked state is the useCollection flag of a shared SelectedOptions
 * state, and sends each switch click to the view model's updateUseCollection.
 */
package com.welleto.presentation.ui.inspirationScreen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.inspirationScreen.components.CollectionToggle

internal class CollectionToggleContent(
    private val selectedOptionsDelegate: State<SelectedOptions>,
    private val viewModel: InspirationScreenViewModel
) {
    @Composable
    operator fun invoke() {
        // Reading the State through the delegate inside invoke lets Compose recompose this content
        // whenever the selected options change.
        val selectedOptions by selectedOptionsDelegate
        CollectionToggle(
            checked = selectedOptions.useCollection,
            onSwitchClicked = viewModel::updateUseCollection,
            modifier = Modifier.padding(horizontal = AppTheme.spacing.extraRegular),
        )
    }
}
