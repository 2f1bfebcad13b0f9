/*
 * Sweeps a light-gray, gray, light-gray gradient across an element's background while content
 * loads. onGloballyPositioned feeds the measured size back into state, and an infinite transition
 * moves the gradient's start from two widths left of the element to two widths right once per
 * second, restarting from the left each time.
 */
package com.welleto.presentation.util

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

// Placeholder for loading content: a light gradient sweeping across the element
fun Modifier.shimmerEffect(): Modifier = composed {
    // The size starts at zero, so the first frames animate from 0 to 0. Once layout reports the
    // real size, the new bounds reach the transition on recomposition.
    var size by remember { mutableStateOf(IntSize.Zero) }
    val transition = rememberInfiniteTransition(label = "shimmer")
    // For an element 100 px wide, the start runs from -200 to 200 px over 1000 ms. For part of
    // each cycle the gradient lies outside the element, which then shows plain light gray.
    val startOffsetX by transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(animation = tween(1000)),
        label = "shimmer"
    )

    // composed gives each element its own remembered size and transition. The gradient runs
    // diagonally from the start point to one width right and the full height down.
    background(
        brush = Brush.linearGradient(
            colors = listOf(Color.LightGray, Color.Gray, Color.LightGray),
            start = Offset(startOffsetX, 0f),
            end = Offset(startOffsetX + size.width.toFloat(), size.height.toFloat())
        )
    ).onGloballyPositioned { size = it.size }
}
