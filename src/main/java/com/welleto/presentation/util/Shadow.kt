/*
 * Paints a shadow behind the content through the framework Paint, so a BlurMaskFilter can soften
 * its edges. The rounded rectangle covers exactly the content's bounds. An Int overload reads
 * plain numbers as dp.
 */
package com.welleto.presentation.util

import android.graphics.BlurMaskFilter

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Draws a blurred shadow of the given color behind the content, with rounded corners
fun Modifier.shadow(color: Color, borderRadius: Dp, blurRadius: Dp): Modifier = drawBehind {
    drawIntoCanvas { canvas ->
        val paint = Paint()
        paint.asFrameworkPaint().apply {
            this.color = color.toArgb()
            // BlurMaskFilter rejects a radius of zero or less, so such radii skip the filter and
            // leave a sharp rounded rectangle.
            if (blurRadius > 0.dp) maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
        }
        // Drawn from the origin at the content's own size with no offset. A 4 dp corner radius on
        // a screen of density 2 becomes 8 px on both axes.
        canvas.drawRoundRect(0f, 0f, size.width, size.height, borderRadius.toPx(), borderRadius.toPx(), paint)
    }
}

/**
 * For example, shadow(color, 8, 4) draws the same as shadow(color, 8.dp, 4.dp).
 */
fun Modifier.shadow(color: Color, borderRadius: Int, blurRadius: Int): Modifier =
    shadow(color, borderRadius.dp, blurRadius.dp)
