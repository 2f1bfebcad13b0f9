/*
 * Draws one tappable row of the profile screen and a 1 dp divider after it. The row holds an
 * optional leading icon, the label and, when isSelected is true, a check-mark icon; a tap calls
 * onclick. The divider sits outside the Row, so it is a sibling in the caller's layout and lands
 * below the row only if that parent stacks its children vertically.
 */
package com.welleto.presentation.ui.profileScreen.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.welleto.R
import com.welleto.presentation.theme.AppTheme

@Composable
fun ProfileItem(
    @DrawableRes iconRes: Int?,
    iconDescription: String,
    itemLabel: String,
    isSelected: Boolean,
    onclick: () -> Unit,
) {
    // The interaction source is remembered so it survives recomposition, and with indication set
    // to null a tap shows no ripple or other visual feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // Padding comes before clickable, so only the inner area responds to taps and the 24 dp margin
    // around it does not.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClick = onclick,
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When iconRes is null, no icon is drawn and the label starts at the row's start edge.
        iconRes?.let {
            Icon(
                imageVector = ImageVector.vectorResource(id = iconRes),
                contentDescription = iconDescription,
                modifier = Modifier.size(16.dp),
                tint = AppTheme.colors.color_primary_100,
            )
        }
        Text(
            text = itemLabel,
            color = AppTheme.colors.color_primary_100,
            style = AppTheme.typography.regular,
        )
        // Because spacedBy packs children toward the start, the mark sits 8 dp after the label,
        // not at the row's far end.
        if (isSelected) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.icon_selected_mark),
                contentDescription = iconDescription,
                modifier = Modifier.size(16.dp),
                tint = AppTheme.colors.color_primary_100,
            )
        }
    }

    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = AppTheme.colors.color_system_primary_60,
    )
}
