/*
 * Shows the end-of-upload success message and one action button whose text and behaviour depend on
 * whether the user is signed in. Signed-in users return to an earlier screen on the back stack.
 * Anonymous users trigger an analytics event tagged with the lesson, then go to the login screen.
 * The nav controller and context come from composition locals, read once at composition and
 * captured by the click lambda.
 */
package com.welleto.presentation.ui.endGuideScreen.components

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.welleto.R
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.enums.AnalyticsParams
import com.welleto.presentation.common.components.FillButton
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.navigation.localNavController
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.util.logEvent

/**
 * Both the description and the button branch on isAuthenticated; lessonDefinitionId and lessonName
 * are only read in the anonymous branch, as analytics parameters.
 */
@Composable
fun SuccessContent(
    isAuthenticated: Boolean,
    lessonDefinitionId: String,
    lessonName: String,
    navDestination: Any
) {
    val navController: NavHostController = localNavController.current
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,

        ) {
        Text(
            text = stringResource(id = R.string.lesson_upload_title_success),
            color = AppTheme.colors.color_image_overlay_secondary_100,
            style = AppTheme.typography.headingBig,
        )

        // Anonymous users get a different description, presumably pointing them toward logging in,
        // to match the button below.
        Text(
            text = if (isAuthenticated) stringResource(R.string.lesson_upload_description_success)
            else stringResource(R.string.lesson_upload_description_anonymous),
            color = AppTheme.colors.color_image_overlay_secondary_100,
            style = AppTheme.typography.regular.merge(TextStyle(textAlign = TextAlign.Center))
        )
    }

    // The button is emitted beside the Column, not inside it, so its placement relative to the
    // texts comes from the caller's layout; the 48dp top padding adds the gap.
    FillButton(
        onClick = {
            if (isAuthenticated) {
                // With inclusive set to false, every entry above navDestination is removed and
                // navDestination itself stays as the visible screen.
                navController.popBackStack(navDestination, false)
            } else {

                val bundle = Bundle()
                bundle.putString(
                    AnalyticsParams.lesson_definition_id.value,
                    lessonDefinitionId
                )
                bundle.putString(AnalyticsParams.lesson_name.value, lessonName)
                logEvent(
                    context,
                    AnalyticsConstants.photo_login_signup_click.value,
                    bundle
                )

                // Login is pushed on top of the current entry, so going back from login returns to
                // this screen.
                navController.navigate(NavItem.Login)
            }
        }, modifier = Modifier.padding(top = 48.dp).fillMaxWidth(),
        text = if (isAuthenticated) stringResource(R.string.lesson_upload_end_guide)
        else stringResource(R.string.lesson_upload_goto_login),
        enabled = true,
    )
}
