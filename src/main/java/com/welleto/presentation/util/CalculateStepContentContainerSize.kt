/*
 * Sizes the step content container from the aspect ratio of a scaled image (1024x768 by default).
 * Height fits that ratio to the full maxWidth. Width fits it to maxHeight but is capped at
 * imageRatio times maxWidth.
 */
package com.welleto.presentation.util

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.welleto.data.network.models.structures.ContainerSize

fun calculateStepContentContainerSize(
    maxWidth: Float,
    maxHeight: Float,
    density: Density,
    widthForScaledImage: Int = 1024,
    heightForScaledImage: Int = 768,
    imageRatio: Float = 0.691f
): ContainerSize {
    val maxWidthPx = maxWidth * imageRatio

    val widthAdaptedToMaxHeightPx =
        widthForScaledImage * (maxHeight / heightForScaledImage)

    val heightDp: Dp = with(density) {
        (heightForScaledImage * (maxWidth / widthForScaledImage)).toDp()
    }

    val widthDp: Dp = with(density) {
        // Example with the defaults: maxWidth 1000 and maxHeight 600 give 1024 * 600 / 768 = 800
        // against a cap of 691, so the width is 691 px converted to dp, while the height is 768 *
        // 1000 / 1024 = 750 px.
        if (widthAdaptedToMaxHeightPx.toDp() > maxWidthPx.toDp()) maxWidthPx.toDp() else widthAdaptedToMaxHeightPx.toDp()
    }
    return ContainerSize(
        width = widthDp,
        height = heightDp
    )
}
