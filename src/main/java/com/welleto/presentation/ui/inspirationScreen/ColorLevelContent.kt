/*
 * Wraps ColorLevel for one level: it passes the level's options, option size and display type with
 * the current selection, and forwards each changed option string unchanged to the constructor's
 * callback.
 */
package com.welleto.presentation.ui.inspirationScreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welleto.data.network.models.response.InspirationLevelDto
import com.welleto.presentation.ui.inspirationScreen.components.ColorLevel

internal class ColorLevelContent(
    private val level: InspirationLevelDto,
    private val selectedLevelOptions: List<String>,
    private val onSelectionChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        ColorLevel(
            options = level.options,
            optionSize = level.optionSize,
            selectedLevelOptions = selectedLevelOptions,
            displayType = level.displayType,
            onSelectionChanged = { onSelectionChange(it) },
            modifier = Modifier,
        )
    }
}
