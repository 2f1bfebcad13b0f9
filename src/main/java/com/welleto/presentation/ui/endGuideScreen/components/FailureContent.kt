/*
 * Shows the upload failure title and description, plus a button that pops the back stack to a
 * given destination. The text sits in a centred column with 12 dp between the lines. The button is
 * emitted after that column rather than inside it, so where it lands depends on the layout that
 * calls this composable. navDestination goes unchanged to popBackStack, so it must match a
 * destination that is already on the controller's back stack.
 */
package com.welleto.presentation.ui.endGuideScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.welleto.R
import com.welleto.presentation.common.components.FillButton
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.theme.AppTheme
import androidx.compose.material3.Text

@Composable
fun FailureContent(navDestination: Any) {
    // The controller comes from the composition local, so whichever controller an ancestor
    // provides is the one that gets popped.
    val controller = LocalNavController.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val s = stringResource(R.string.lesson_upload_title_error)
        val themeColors = AppTheme.colors
        val textStyle = AppTheme.typography.headingBig
        Text(
            text = s, color = themeColors.color_image_overlay_secondary_100, style = textStyle
        )
        val s1 = stringResource(R.string.lesson_upload_description_error)
        // Only the description gets centre alignment, merged onto the regular style. The title
        // keeps headingBig as it is.
        Text(
            text = s1,
            color = AppTheme.colors.color_image_overlay_secondary_100,
            style = AppTheme.typography.regular.merge(TextStyle(textAlign = TextAlign.Center))
        )
    }
    // With inclusive false, popBackStack removes every entry above navDestination and leaves that
    // destination showing. If it isn't on the stack, nothing is popped.
    FillButton(
        onClick = { controller.popBackStack(navDestination, false) },
        modifier = Modifier.padding(top = 48.dp).fillMaxWidth(),
        text = stringResource(R.string.lesson_finish_button_no_camera),
        enabled = true,
    )
}
