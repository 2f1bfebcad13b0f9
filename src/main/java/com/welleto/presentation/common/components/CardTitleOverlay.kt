/*
 * Draws a 35dp rounded strip across a thumbnail that shows either a shimmer placeholder or a
 * one-line title, with an optional subtitle above it. The single showShimmer flag switches both
 * the background colour and the content, so the two always change together. titleAlignment places
 * the content column at the start, centre or end of the strip while keeping it vertically centred.
 * Both texts use the same overlay text colour and ellipsize after one line.
 */
package com.welleto.presentation.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welleto.data.network.models.enums.TitleTextAlignType
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.util.shimmerEffect

/** Rounded title overlay for thumbnails; shows a shimmer placeholder when [showShimmer] is set. */
@Composable
fun CardTitleOverlay(
    guideTitle: String,
    showShimmer: Boolean,
    titleAlignment: TitleTextAlignType,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
) {
    // The caller's modifier is applied first, so its constraints sit outside the fixed padding,
    // height and clip; the clip and the background share the same 4dp corner shape.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(4.dp)
                .height(35.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(
                    color =
                        if (showShimmer) {
                            // In shimmer mode this translucent colour sits beneath the shimmer box
                            // drawn inside.
                            AppTheme.colors.color_image_overlay_primary_40
                        } else {
                            AppTheme.colors.color_guide_thumbnail_overlay_primary
                        },
                    shape = RoundedCornerShape(4.dp),
                ),
        contentAlignment =
            when (titleAlignment) {
                // As an expression, this when must cover every TitleTextAlignType value, so adding
                // a value makes this line fail to compile until it is handled.
                TitleTextAlignType.left -> Alignment.CenterStart
                TitleTextAlignType.center -> Alignment.Center
                TitleTextAlignType.right -> Alignment.CenterEnd
            },
    ) {
        if (showShimmer) {
            // Fills the same 35dp height, so the shimmer covers the whole clipped strip.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(35.dp)
                        .shimmerEffect(),
            )
        } else {
            // Vertical padding of 8dp on each side leaves 19dp of the 35dp height for text; each
            // Text is centred horizontally, so its own textAlign only matters within that text's
            // width.
            Column(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // A null or empty subtitle is skipped, and the check smart-casts subtitle to
                // non-null for the Text.
                if (!subtitle.isNullOrEmpty()) {
                    Text(
                        text = subtitle,
                        style = AppTheme.typography.regular,
                        color = AppTheme.colors.color_image_overlay_secondary_100,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // The title is always drawn, even when guideTitle is empty, and is truncated with
                // an ellipsis after one line.
                Text(
                    text = guideTitle,
                    style = AppTheme.typography.accentSmall,
                    color = AppTheme.colors.color_image_overlay_secondary_100,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
