/*
 * Shows a tappable like count followed by a liked or not-liked icon. The text and the icon are
 * tinted with one color chosen by overlay, and the whole row forwards taps to onClick.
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
fun LikesButton(
    liked: Boolean,
    count: Int,
    onClick: () -> Unit,
    overlay: Boolean = false
) {
    // When overlay is true, the image-overlay secondary color is used, otherwise the primary
    // color.
    val color = if (overlay) AppTheme.colors.color_image_overlay_secondary_100
    else AppTheme.colors.color_primary_100
    // The whole row is the click target and shows no indication because indication is null. The
    // interaction source is remembered so it survives recomposition.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            onClick = onClick,
            indication = null
        )
    ) {
        // A count of zero or less hides the number and leaves only the 16.dp icon. For example, a
        // count of 3 shows "3" followed by the icon.
        if (count > 0) Text(
            text = count.toString(),
            color = color,
            style = AppTheme.typography.accentSmall
        )
        Icon(
            imageVector = if (liked) ImageVector.vectorResource(R.drawable.like_active)
            else ImageVector.vectorResource(R.drawable.like_inactive),
            contentDescription = "like button",
            modifier = Modifier.size(16.dp),
            tint = color
        )
    }
}
