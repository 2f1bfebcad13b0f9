/*
 * Draws a tappable row showing an optional comment count and a comment icon, both in one shared
 * color. The highlighted flag picks that color from two theme colors, and a tap anywhere in the
 * row calls onClick.
 */
package com.welleto.presentation.ui.galleryScreen.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.welleto.R
import com.welleto.presentation.theme.AppTheme

@Composable
fun CommentsButton(
    count: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
) {

    // The color is worked out once and used for both the text and the icon tint, so the two always
    // match. When highlighted is true it is the image-overlay secondary color, otherwise the
    // primary color.
    val commentsTextColor =
        if (highlighted) AppTheme.colors.color_image_overlay_secondary_100 else AppTheme.colors.color_primary_100

    Row(
        // No ripple or other press indication.
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        ),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        // Zero or negative counts hide the number and leave only the icon: a count of 3 shows "3"
        // and then the icon, while 0 shows the icon alone.
        if (count > 0) {
            Text(
                text = count.toString(),
                color = commentsTextColor,
                style = AppTheme.typography.accentSmall
            )
        }

        // The icon stays 16dp whatever the text style's size is.
        Icon(
            imageVector = ImageVector.vectorResource(
                id = R.drawable.comments
            ),
            contentDescription = "comments button",
            modifier = Modifier.size(16.dp),
            tint = commentsTextColor
        )
    }
}
