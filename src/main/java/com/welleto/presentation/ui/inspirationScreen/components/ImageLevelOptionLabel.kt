/*
 * Draws one image option as stacked layers: the cropped picture filling the box, then either a
 * shimmer strip while it loads or a label strip, and then a full-size overlay when the option is
 * selected. Loading state lives in the caller's isLoading, which the image's load callbacks set,
 * so the caller owns it and can read it too. The modifier passed in is used only for the bottom
 * strip and decides its size.
 */
package com.welleto.presentation.ui.inspirationScreen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.welleto.data.network.models.response.InspirationLevelOptionDto
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.util.shimmerEffect

/** An image option's picture, with its label (or a shimmer while the picture loads) and the selection overlay. */
@Composable
fun ImageLevelOptionLabel(
    option: InspirationLevelOptionDto,
    modifier: Modifier,
    hasLabel: Boolean,
    selected: Boolean,
    isLoading: MutableState<Boolean>,
) {
    Box {
        // Only onLoading sets isLoading; success and error both clear it, so after a failed load
        // the shimmer stops and the label strip can show over the disabled-colour background.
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
            onLoading = { isLoading.value = true },
            onSuccess = { isLoading.value = false },
            onError = { isLoading.value = false },
            contentScale = ContentScale.Crop,
        )

        // The shimmer and the label are mutually exclusive: while loading, no label shows even if
        // hasLabel is true.
        if (isLoading.value) {
            Box(modifier = modifier
                .background(
                    color = AppTheme.colors.color_image_overlay_primary_40,
                    shape = RectangleShape
                )
                .shimmerEffect()
                .align(Alignment.BottomCenter)
            )
        } else if (hasLabel && !option.label.isNullOrEmpty()) {
            // The label strip needs both hasLabel and a non-empty label; otherwise nothing is
            // drawn at the bottom once loading ends.
            Box(
                modifier = modifier
                    .background(
                        color = AppTheme.colors.color_guide_thumbnail_overlay_primary,
                        shape = RectangleShape
                    )
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.CenterStart
            ) {
                // option.label is non-null here because the branch condition checked it. The text
                // stays on one line and is cut with an ellipsis when too long.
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

        // Drawn last, the overlay covers the picture and whichever bottom strip is present, with
        // the same colour as the label strip.
        if (selected) {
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
