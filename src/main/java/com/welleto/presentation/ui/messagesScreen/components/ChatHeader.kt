/*
 * Draws a chat header: a full-width panel with rounded top corners, holding a centered title and
 * an optional subtitle, with a thin full-width divider below it. The outer column only stacks the
 * panel and the divider. Colors and text styles come from AppTheme.
 */
package com.welleto.presentation.ui.messagesScreen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welleto.presentation.theme.AppTheme

@Composable
fun ChatHeader(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier goes on the outer column, while this panel always fills the width.
        // Padding comes after background, so the tinted shape also covers the padded area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppTheme.colors.color_system_primary_contrast_100,
                    shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)
                )
                .padding(horizontal = 24.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                style = AppTheme.typography.accentSmall,
                color = AppTheme.colors.color_primary_100
            )
            // A null subtitle leaves only the title. An empty string still adds a second line and
            // the 4dp gap.
            subtitle?.let {
                Text(
                    text = subtitle,
                    style = AppTheme.typography.regular,
                    color = AppTheme.colors.color_primary_100
                )
            }
        }


        // The divider sits outside the rounded panel, so it runs straight along the panel's bottom
        // edge.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = AppTheme.colors.color_system_primary_60
        )
    }
}
