/*
 * Shows the lesson-finishing title and text for the case without a camera, plus one button that
 * returns to the main app screen. The two columns are emitted one after another into the caller's
 * layout, which decides where each one sits.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.welleto.R
import com.welleto.presentation.common.components.FillButton
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.theme.AppTheme

@Composable
fun IntroFinishingContent(navController: NavHostController) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title and body share the overlay colour, and only the body is centred explicitly,
        // through a merged text style.
        Text(
            text = stringResource(R.string.lesson_finish_title_no_camera),
            color = AppTheme.colors.color_image_overlay_secondary_100,
            style = AppTheme.typography.headingBig
        )

        Text(
            text = stringResource(R.string.lesson_finish_text_no_camera),
            color = AppTheme.colors.color_image_overlay_secondary_100,
            style = AppTheme.typography.label.merge(TextStyle(textAlign = TextAlign.Center))
        )
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With inclusive false, every entry above MainApp is popped and MainApp itself stays; if
        // MainApp is not on the back stack, nothing is popped.
        FillButton(
            onClick = {
                navController.popBackStack(
                    route = NavItem.MainApp,
                    inclusive = false
                )
            },
            modifier = Modifier,
            text = stringResource(R.string.lesson_finish_button_no_camera)
        )
    }
}
