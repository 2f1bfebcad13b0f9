/*
 * Wraps ImageLevel for one level. Levels of type label_and_image get labels and a forced large
 * size, other levels keep their own size, and null options become an empty list.
 */
package com.welleto.presentation.ui.inspirationScreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welleto.data.network.models.enums.EGalleryItemSize
import com.welleto.data.network.models.enums.EInspirationLevelType
import com.welleto.data.network.models.response.InspirationLevelDto
import com.welleto.presentation.ui.inspirationScreen.components.ImageLevel

internal class ImageLevelContent(
    private val level: InspirationLevelDto,
    private val selectedLevelOptions: List<String>,
    private val onSelectionChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // ImageLevel reports the full new selection, so the callback picks the first option that
        // is in exactly one of new and the old list. For example, old [a] and new [a, b] give b,
        // and new [] gives a. If both lists hold the same options, first finds no match and throws
        // NoSuchElementException.
        ImageLevel(
            options = level.options.orEmpty(),
            optionSize = if (level.type == EInspirationLevelType.label_and_image) EGalleryItemSize.large
                else level.optionSize,
            selectedOptions = selectedLevelOptions,
            onSelectionChange = { new -> onSelectionChange((new + selectedLevelOptions).first { (it in new) != (it in selectedLevelOptions) }) },
            modifier = Modifier,
            hasLabel = level.type == EInspirationLevelType.label_and_image,
        )
    }
}
