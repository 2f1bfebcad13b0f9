/*
 * Draws one guide row: a vector icon from a resource id beside a line of text, both tinted with
 * the same theme overlay color.
 */
package com.welleto.presentation.ui.introductionStepScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.welleto.presentation.theme.AppTheme

@Composable
fun GuideDetails(
    iconResId: Int,
    text: String,
    contentDescription: String,
) {
    // Top alignment keeps the 24dp icon level with the first line of text when the text wraps, and
    // 8dp separates the icon from the text.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // iconResId must refer to a vector drawable, since vectorResource parses it as one.
        val imageVector = ImageVector.vectorResource(iconResId)
        // Accessibility services read contentDescription aloud for this icon.
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.colors.color_image_overlay_secondary_100,
        )
        Text(
            text = text,
            color = AppTheme.colors.color_image_overlay_secondary_100,
            style = AppTheme.typography.accentSmall,
        )
    }
}
