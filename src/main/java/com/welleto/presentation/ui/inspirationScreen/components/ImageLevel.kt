package com.welleto.presentation.ui.inspirationScreen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.welleto.data.network.models.enums.EGalleryItemSize
import com.welleto.data.network.models.response.InspirationLevelOptionDto
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.util.shimmerEffect

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ImageLevel(
    options: List<InspirationLevelOptionDto>,
    optionSize: EGalleryItemSize,
    selectedOptions: List<String>,
    onSelectionChange: (List<String>) -> Unit,
    modifier: Modifier = Modifier,
    hasLabel: Boolean = false
) {
    var isLoading by remember { mutableStateOf(false) }
    val columnCount = when (optionSize) {
        EGalleryItemSize.small -> 4
        EGalleryItemSize.large -> 2
    }

    val configuration = LocalConfiguration.current
    val density = LocalDensity.current

    // Screen width minus the side padding and the gaps between columns, split evenly per column
    val itemWidth = run {
        val availableWidthDp = configuration.screenWidthDp.dp - (AppTheme.spacing.extraRegular * 2)
        val totalSpacing = AppTheme.spacing.regular * (columnCount - 1)
        val widthPerColumnPx = with(density) { (availableWidthDp - totalSpacing).roundToPx() / columnCount }
        with(density) { widthPerColumnPx.toDp() }
    }

    val labelModifier = Modifier
        .padding(AppTheme.spacing.extraSmall)
        .height(35.dp)
        .fillMaxWidth(1f)
        .clip(RoundedCornerShape(4.dp))

    FlowRow(
        modifier = Modifier
            .padding(horizontal = AppTheme.spacing.extraRegular),
        maxItemsInEachRow = columnCount,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.regular),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.regular)
    ) {
        options.forEach { option ->
            val isSelected = selectedOptions.contains(option.id)
            ElevatedCard(
                onClick = {
                    onSelectionChange(
                        if (isSelected) selectedOptions - option.id else selectedOptions + option.id
                    )
                },
                modifier = modifier.size(itemWidth)
            ) {
                Box {
                    AsyncImage(
                        model = option.url,
                        contentDescription = "guide cover image",
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                AppTheme.colors.color_system_disabled_100,
                                RectangleShape
                            ),
                        placeholder = ColorPainter(AppTheme.colors.color_system_secondary_100),
                        onLoading = { isLoading = true },
                        onSuccess = { isLoading = false },
                        onError = { isLoading = false },
                        contentScale = ContentScale.Crop,
                    )

                    if (isLoading) {
                        Box(modifier = labelModifier
                            .background(
                                color = AppTheme.colors.color_image_overlay_primary_40,
                                shape = RectangleShape
                            )
                            .shimmerEffect()
                            .align(Alignment.BottomCenter)
                        )
                    } else if (hasLabel && !option.label.isNullOrEmpty()) {
                        Box(
                            modifier = labelModifier
                                .background(
                                    color = AppTheme.colors.color_guide_thumbnail_overlay_primary,
                                    shape = RectangleShape
                                )
                                .align(Alignment.BottomCenter),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            Text(
                                text = option.label,
                                style = AppTheme.typography.accentSmall,
                                textAlign = TextAlign.Justify,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = AppTheme.colors.color_image_overlay_secondary_100,
                                modifier = Modifier.padding(
                                    horizontal = AppTheme.spacing.regular
                                )
                            )
                        }
                    }

                    if (isSelected) {
                        // Selection overlay
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(
                                    color = AppTheme.colors.color_guide_thumbnail_overlay_primary,
                                    shape = RectangleShape
                                )
                        )
                    }
                }
            }
        }
    }
}
