/*
 * Draws a one-row header for the comments panel, with the title at the left and a close icon at
 * the right. Tapping the icon calls onDismiss, the header's only action. The caller's modifier is
 * applied to the row alone.
 */
package com.welleto.presentation.ui.galleryScreen.components.expanded

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import com.welleto.R
import com.welleto.presentation.theme.AppTheme

@Composable
fun CommentsHeader(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = R.string.comments_title),
            color = AppTheme.colors.color_system_primary_100,
            style = AppTheme.typography.accentSmall
        )

        // The source is remembered so the same instance survives recomposition. It is paired with
        // indication = null below, so taps show no ripple.
        val source = remember { MutableInteractionSource() }
        // Role.Button reports this plain icon to accessibility services as a button.
        Icon(
            modifier = Modifier.clickable(
                interactionSource = source,
                indication = null,
                role = Role.Button,
                onClick = onDismiss
            ),
            imageVector = ImageVector.vectorResource(id = R.drawable.option_close),
            contentDescription = "close comments button",
            tint = AppTheme.colors.color_system_primary_100
        )
    }
}
