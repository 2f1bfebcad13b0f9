/*
 * Renders the header for authentication screens: a logo, a title and a centred description stacked
 * in a full-width column. The logo's size depends on the window width class, which is computed
 * from the Activity found through the composition's context. The caller passes string resource ids
 * for the title and description, and they are resolved here.
 */
package com.welleto.presentation.common.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welleto.R
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.util.getActivity

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun AuthHeader(@StringRes titleRes: Int, @StringRes descriptionRes: Int) {
    val context = LocalContext.current
    val activity = context.getActivity()
    // calculateWindowSizeClass needs an Activity, so when getActivity yields null the size class
    // is null rather than computed.
    val windowSizeClass = activity?.let { calculateWindowSizeClass(activity = it) }
    // Only a Compact width gets the 120.dp logo height; Medium, Expanded or a null size class all
    // get 180.dp.
    val logoSize = if (windowSizeClass?.widthSizeClass == WindowWidthSizeClass.Compact) 120.dp else 180.dp
    // A Compact width lets the logo span the whole column; otherwise it takes 60% of it, e.g.
    // 480.dp of an 800.dp-wide column.
    val imageFraction = if (windowSizeClass?.widthSizeClass == WindowWidthSizeClass.Compact) 1f else 0.6f
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.logo_splash_screen_default),
            contentDescription = "client logo",
            modifier = Modifier
                .fillMaxWidth(imageFraction)
                .height(logoSize),
        )
        Spacer(Modifier.height(50.dp))
        // Uses the same horizontal padding as the description, so both lines of text wrap within
        // the same width.
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = AppTheme.colors.color_text_accent_100,
            style = AppTheme.typography.headingSmall,
        )
        Spacer(Modifier.height(12.dp))
        // Description
        Text(
            text = stringResource(descriptionRes),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = AppTheme.colors.color_text_main_100,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.regular,
        )
    }
}
