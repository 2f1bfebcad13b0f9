/*
 * Wraps LabelLevel for one level: it passes the level's options, treating null as an empty list,
 * its option size strategy and the current selection, and forwards each changed option string
 * straight to the constructor's callback.
 */
package com.welleto.presentation.ui.inspirationScreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welleto.data.network.models.response.InspirationLevelDto
import com.welleto.presentation.ui.inspirationScreen.components.LabelLevel

internal class LabelLevelContent(
    private val level: InspirationLevelDto,
    private val selectedLevelOptions: List<String>,
    private val onSelectionChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        LabelLevel(
            options = level.options.orEmpty(),
            strategy = level.optionSizeStrategy,
            selectedOptions = selectedLevelOptions,
            onSelectionChange = { onSelectionChange(it) },
            modifier = Modifier,
        )
    }
}
