/*
 * Draws the placeholder shown when the messages list is empty: an illustration above a centered
 * title and body text, grouped in the middle of the available space. The outer Column fills its
 * parent and uses 48dp side padding so long text wraps inside the screen edges, and all colors and
 * text styles come from AppTheme.
 */
package com.welleto.presentation.ui.inboxScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welleto.R
import com.welleto.presentation.theme.AppTheme

@Composable
fun InboxEmptyMessage() {
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Color.Unspecified turns off the Icon's default tint, so the vector drawable keeps its
        // own colors; the 240 by 200dp size is fixed whatever the screen width.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.empty_inbox),
            contentDescription = "empty inbox illustration",
            modifier = Modifier
                .height(200.dp)
                .width(240.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The nested Column keeps the two texts 4dp apart, while the 12dp Spacer above separates
        // them from the illustration.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Merging a TextStyle adds center alignment to the theme style without changing its
            // font settings, so wrapped lines stay centered.
            Text(
                text = stringResource(id = R.string.inbox_messages_empty_title),
                style = AppTheme.typography.label.merge(
                    TextStyle(textAlign = TextAlign.Center)
                ),
                color = AppTheme.colors.color_text_accent_100
            )
            Text(
                text = stringResource(id = R.string.inbox_messages_empty_text),
                style = AppTheme.typography.regular.merge(
                    TextStyle(textAlign = TextAlign.Center)
                ),
                color = AppTheme.colors.color_text_main_100
            )
        }
    }
}
