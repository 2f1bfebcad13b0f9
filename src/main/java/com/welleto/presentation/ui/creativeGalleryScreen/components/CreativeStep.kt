/*
 * Draws one guide step as a centered column of an icon, a 1dp divider and a text label, with 12dp
 * between each. The icon and text share the same secondary overlay color, while the divider takes
 * the Material onPrimary color.
 */
package com.welleto.presentation.ui.creativeGalleryScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.welleto.presentation.theme.AppTheme

@Composable
fun CreativeStep(icon: ImageVector, text: String) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content description is the same for every step, whatever icon or text is passed.
        Icon(
            imageVector = icon,
            contentDescription = "creative guide icon",
            tint = AppTheme.colors.color_image_overlay_secondary_100
        )
        HorizontalDivider(
            modifier = Modifier,
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.onPrimary
        )
        Text(
            text = text,
            color = AppTheme.colors.color_image_overlay_secondary_100,
            style = AppTheme.typography.regular
        )

    }

}
