/*
 * Renders a centered clickable line made of a label and an underlined link phrase. Both come from
 * string resources and use the theme's main text color. Tapping the line opens the privacy policy
 * URL externally, using the current context.
 */
package com.welleto.presentation.ui.splashScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.welleto.R
import com.welleto.presentation.common.components.ClickableText
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.util.openExternalURL

@Composable
fun PrivacyPolicy() {
    val context = LocalContext.current
    // The URL is read from a string resource, so changing the link needs only a resource edit.
    val privacyUrl = stringResource(id = R.string.privacyPolicy)
    val acceptLink = stringResource(id = R.string.main_accept_policy)
    // The trailing space keeps the label from running into the underlined phrase appended after
    // it.
    val newLinkShow = "${stringResource(id = R.string.main_accept_label)} "
    val text = buildAnnotatedString {
        append(newLinkShow)
        withStyle(
            SpanStyle(
                textDecoration = TextDecoration.Underline,
                color = AppTheme.colors.color_text_main_100
            )
        ) {
            // The annotation uses the link text as both tag and value, but the click handler below
            // never reads it.
            pushStringAnnotation(tag = acceptLink, annotation = acceptLink)
            append(acceptLink)
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The onClick lambda takes no offset, so any call to it opens privacyUrl without checking
        // for the underlined span.
        ClickableText(
            text = text,
            textStyle = AppTheme.typography.regular.merge(
                TextStyle(color = AppTheme.colors.color_text_main_100, textAlign = TextAlign.Center)
            ),
            onClick = {
                openExternalURL(privacyUrl, context)
            })
    }
}
