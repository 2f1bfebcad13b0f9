/*
 * Draws a full-screen offline notice: a cropped background image with a vertically centered column
 * on top, holding a tinted icon, a title and a body text. All strings, colors and text styles come
 * from resources and AppTheme, so it takes no parameters and keeps no state.
 */
package com.welleto.presentation.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welleto.R
import com.welleto.presentation.theme.AppTheme

@Composable
fun NoConnectionView() {
    // System-bar insets are applied to the Box itself, so both children stay between the bars;
    // TopStart alignment has no visible effect because both children match the parent size.
    Box(
        Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .statusBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // Crop keeps the aspect ratio and scales the image until it covers the whole box, trimming
        // whatever overflows.
        Image(
            modifier = Modifier.matchParentSize(),
            painter = painterResource(id = R.drawable.app_background),
            contentDescription = "",
            contentScale = ContentScale.Crop
        )
        // spacedBy puts 12 dp between neighbours and centers the group vertically, so the three
        // children get two 12 dp gaps.
        Column(
            modifier = Modifier.matchParentSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
          // SrcIn keeps the drawable's alpha shape but replaces its colors with color_primary_100.
          Image(
            painter = painterResource(R.drawable.no_connection),
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(
              AppTheme.colors.color_primary_100,
              BlendMode.SrcIn,
            ),
          )

            // merge changes only the text alignment and keeps the rest of the theme's label style.
            Text(
                text = stringResource(id = R.string.general_no_internet_title),
                style = AppTheme.typography.label.merge(TextStyle(textAlign = TextAlign.Center)),
                color = AppTheme.colors.color_text_accent_100
            )

            // Equal min and max pin the body to 342 dp wide, so the centered text wraps at that
            // width.
            Text(
                modifier = Modifier.widthIn(342.dp, 342.dp),
                text = stringResource(id = R.string.general_no_internet_text),
                style = AppTheme.typography.regular.merge(TextStyle(textAlign = TextAlign.Center)),
                color = AppTheme.colors.color_text_main_100
            )
        }
    }
}
