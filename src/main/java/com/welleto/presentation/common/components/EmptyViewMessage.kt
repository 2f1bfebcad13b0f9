/*
 * Shows a centred empty-state block: an illustration above a title and a description, both looked
 * up from string resources and centre-aligned. The outer column fills the available space and
 * centres its content on both axes. Its 24 dp side padding keeps wrapped text away from the screen
 * edges.
 */
package com.welleto.presentation.common.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.welleto.R
import com.welleto.presentation.theme.AppTheme

/**
 * Both parameters are string resource ids resolved during composition with stringResource, so
 * callers pass R.string ids rather than text.
 */
@Composable
fun EmptyViewMessage(
    @StringRes messageTitle: Int,
    @StringRes messageDescription: Int
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The image is a fixed 160 dp square, and its content description is a constant string
        // that does not depend on the parameters.
        Image(
            painter = painterResource(id = R.drawable.empty_view),
            contentDescription = "empty gallery icon",
            modifier = Modifier.size(160.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // The title uses the accent colour and the label style. merge overrides only the
            // alignment and keeps the theme's other text settings.
            Text(
                text = stringResource(id = messageTitle),
                color = AppTheme.colors.color_text_accent_100,
                style = AppTheme.typography.label.merge(TextStyle(textAlign = TextAlign.Center)),
            )

            // The description uses the main text colour and the regular style, centred the same
            // way.
            Text(
                text = stringResource(id = messageDescription),
                color = AppTheme.colors.color_text_main_100,
                style = AppTheme.typography.regular.merge(TextStyle(textAlign = TextAlign.Center))
            )
        }

    }
}
