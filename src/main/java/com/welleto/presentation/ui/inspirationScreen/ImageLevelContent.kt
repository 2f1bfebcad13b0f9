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
        ImageLevel(
            options = level.options,
            optionSize = if (level.type == EInspirationLevelType.label_and_image) EGalleryItemSize.large
                else level.optionSize,
            selectedLevelOptions = selectedLevelOptions,
            onSelectionChanged = { onSelectionChange(it) },
            modifier = Modifier,
            showLabels = level.type == EInspirationLevelType.label_and_image,
        )
    }
}
