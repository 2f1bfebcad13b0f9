/*
 * Draws the login screen's header: a horizontally centred logo, a 12dp gap, then a welcome heading
 * in the theme's accent colour. The logo's size depends on the window width class, which is
 * computed from the activity reached through the current context.
 */
package com.welleto.presentation.ui.loginScreen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.welleto.R
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.util.getActivity

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun WelcomeHeader() {
    // If no activity is found, window stays null and no size class is computed.
    val window = (LocalContext.current).getActivity()?.let { calculateWindowSizeClass(it) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = if (window?.widthSizeClass == WindowWidthSizeClass.Compact) {
                // Equal min and max heights pin the logo at exactly 120dp on compact widths, while
                // it spans the full column width.
                Modifier
                    .heightIn(min = 120.dp, max = 120.dp)
                    .fillMaxWidth(1f)
            } else {
                // Medium and expanded widths get a taller 180dp logo limited to 60% of the width,
                // so it does not stretch across a wide screen.
                Modifier
                    .heightIn(min = 180.dp, max = 180.dp)
                    .fillMaxWidth(0.6f)
            },
            painter = painterResource(id = R.drawable.logo_splash_screen_default),
            contentDescription = "client logo"
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.main_text_welcome),
            style = AppTheme.typography.headingSmall,
            color = AppTheme.colors.color_text_accent_100,
        )
    }
}
