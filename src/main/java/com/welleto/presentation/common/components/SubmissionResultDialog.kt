/*
 * Shows a modal result message made of an optional title, a centered description and one
 * full-width button. The caller controls whether it is shown, because the button only invokes
 * onDismissRequest. The caller must therefore remove the dialog from composition in response.
 */
package com.welleto.presentation.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.welleto.presentation.theme.AppTheme

/**
 * The title style and color defaults are read from AppTheme during composition, so they follow the
 * active theme.
 */
@Composable
fun SubmissionResultDialog(
    onDismissRequest: () -> Unit,
    titleText: String = "",
    titleTextStyle: TextStyle = AppTheme.typography.headingSmall,
    titleTextColor: Color = AppTheme.colors.color_text_accent_100,
    descriptionText: String,
    btnText: String
) {
    // The dialog itself ignores dismiss requests; it is closed through the button only.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties()
    ) {

        // The card asks for a 390 dp width and its content's height. Its disabled colors equal the
        // enabled ones, so its look never changes with an enabled state.
        Card(
            modifier = Modifier
                .width(390.dp)
                .wrapContentHeight(),
            shape = RoundedCornerShape(32.dp),
            colors = CardColors(
                containerColor = AppTheme.colors.color_system_primary_contrast_100,
                contentColor = AppTheme.colors.color_text_accent_100,
                disabledContainerColor = AppTheme.colors.color_system_primary_contrast_100,
                disabledContentColor = AppTheme.colors.color_text_accent_100
            )

            ) {

            // Scrolling comes before padding, so the 24 dp inset scrolls with the content.
            // spacedBy puts gaps only between children.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .wrapContentHeight()
                    .verticalScroll(rememberScrollState())
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                // An empty title, which is the default, adds no child, so no extra 24 dp gap
                // appears above the description.
                if (titleText.isNotEmpty()) {
                    Text(
                        text = titleText,
                        color = titleTextColor,
                        style = titleTextStyle
                    )
                }

                // merge keeps the theme's regular style and overrides only the alignment.
                Text(
                    text = descriptionText,
                    color = AppTheme.colors.color_text_main_100,
                    style = AppTheme.typography.regular.merge(TextStyle(textAlign = TextAlign.Center))
                )

                // Passing enabled = true keeps this the one active control that reports closing.
                FillButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.fillMaxWidth(1.0f),
                    text = btnText,
                    enabled = true
                )

            }


        }
    }

}
