/*
 * Draws a tappable lock toggle: locked, it shows only a lock icon inside an outline of the top and
 * left edges; unlocked, it fills a panel rounded at the top-start corner and adds the progress
 * percentage beside an open-lock icon. The caller owns the locked state and the progress value,
 * and taps are reported only through onClick.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welleto.R
import com.welleto.presentation.theme.AppTheme

@Composable
fun LockButton(
    isLocked: Boolean,
    progress: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Locked, the icon takes the surface color over a transparent fill, matching the outline;
    // unlocked, it takes the label color against the filled surface.
    val tint = if (isLocked) AppTheme.colors.color_custom_feature_background
    else AppTheme.colors.color_custom_feature_label
    val surfaceColor = AppTheme.colors.color_custom_feature_background
    val background = if (isLocked) Color.Transparent else surfaceColor
    val radius = 16.dp
    val strokeWidth = 2.dp

    Box(
        modifier = modifier
            .wrapContentSize()
            .drawBehind {
                // Dp values are converted inside the draw scope, which knows the density; at
                // density 2, the 16dp radius gives 32px.
                val strokeWidthPx = strokeWidth.toPx()
                val radiusPx = radius.toPx()

                // Outline along the top and left edges, joined by a rounded top-start corner
                val path = Path().apply {
                    moveTo(radiusPx, 0f)
                    lineTo(size.width, 0f)
                    moveTo(0f, radiusPx)
                    lineTo(0f, size.height)
                    // With forceMoveTo false, a straight line first joins the left edge's bottom
                    // back up to (0, r), retracing that edge, then the arc sweeps from 180 to 270
                    // degrees around (r, r) and ends at (r, 0), where the top edge starts; with r
                    // = 32px the rect spans 0 to 64.
                    arcTo(
                        rect = Rect(
                            left = 0f, top = 0f,
                            right = radiusPx * 2, bottom = radiusPx * 2
                        ),
                        startAngleDegrees = 180f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false
                    )
                }

                // The background modifier comes after drawBehind, so its fill paints over this
                // outline; both use the surface color, so the outline stands out only when the
                // locked fill is transparent.
                drawPath(
                    path,
                    surfaceColor,
                    style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round)
                )
            }
            .background(background, RoundedCornerShape(topStart = radius))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding equal to the corner radius keeps the content clear of the rounded corner.
        Row(
            modifier = Modifier
                .padding(radius),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(
                    if (isLocked) R.drawable.lock else R.drawable.lock_open
                ),
                contentDescription = null,
                modifier = Modifier.sizeIn(
                    maxWidth = radius,
                    maxHeight = radius
                ),
                tint = tint
            )
            // For example, progress 42 renders "42%"; when locked, the Row holds only the icon, so
            // the 8dp spacing has nothing to separate.
            if (!isLocked) {
                Text(
                    text = "$progress%",
                    modifier = Modifier,
                    color = tint,
                    style = AppTheme.typography.button,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
