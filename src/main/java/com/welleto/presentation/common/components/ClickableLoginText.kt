/*
 * Renders a centered one-line prompt that pairs a plain label with an underlined, tappable action
 * word. isLogin chooses between the login-screen wording and the sign-up-screen wording. Both
 * strings come from string resources, and each is styled by merging the theme's regular typography
 * with a theme colour. The action word is handed to ClickableText, which calls onClick when
 * tapped.
 */
package com.welleto.presentation.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.welleto.R
import com.welleto.presentation.theme.AppTheme

@Composable
fun ClickableLoginText(
    onClick: () -> Unit,
    isLogin: Boolean = true
) {
    val typography = AppTheme.typography
    val colors = AppTheme.colors

    // The trailing space is appended here because the label and the action are separate Text nodes
    // in a Row, so without it they would render touching.
    val firstPart = if (isLogin) {
        stringResource(R.string.login_link_sign_up_label) + " "
    } else {
        stringResource(R.string.sign_up_link_login_label) + " "
    }

    val actionText = if (isLogin) {
        stringResource(R.string.login_link_sign_up)
    } else {
        stringResource(R.string.sign_up_link_login)
    }

    // merge lets the explicit colour and alignment override those fields of the theme's regular
    // style while keeping its other font settings.
    val styledText = typography.regular.merge(
        TextStyle(
            color = colors.color_text_main_100,
            textAlign = TextAlign.Center
        )
    )
    val styledAction = typography.regular.merge(
        TextStyle(
            color = colors.color_primary_100,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center
        )
    )

    // Display text
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 40.dp)
            .padding(bottom = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This label is not clickable; only the action text that follows triggers onClick.
        Text(
            text = firstPart,
            style = styledText
        )

        // Clickable action link
        ClickableText(
            text = AnnotatedString(actionText),
            textStyle = styledAction,
            onClick = { onClick() }
        )
    }
}
