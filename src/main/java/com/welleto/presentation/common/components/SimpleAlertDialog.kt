/*
 * Shows a material3 alert dialog with a centered title and message and a single OK button, or
 * nothing when hidden. The caller owns visibility: dismissing by back or an outside tap and
 * pressing OK all only call onDismiss, so the dialog stays until the caller passes visible =
 * false.
 */
package com.welleto.presentation.common.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.welleto.R
import com.welleto.presentation.theme.AppTheme

/**
 * When title is null, the title slot falls back to the general error string, so a call with only
 * text reads as an error alert.
 */
@Composable
fun SimpleAlertDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    @StringRes text: Int,
    @StringRes title: Int? = null
) {
    // Returning before AlertDialog is reached drops it from composition, which is how the dialog
    // closes.
    if (!visible) return

    // Width is capped at 390dp and height follows the content.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .widthIn(max = 390.dp)
            .wrapContentHeight(),
        title = {
            Text(
                text = stringResource(title ?: R.string.general_alert_error),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.color_text_accent_100,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.headingSmall
            )
        },
        text = {
            Text(
                text = stringResource(text),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.color_text_main_100,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.regular
            )
        },
        confirmButton = {
            FillButton(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                text = stringResource(R.string.general_ok),
                enabled = true
            )
        },
        containerColor = AppTheme.colors.color_system_primary_contrast_100,
        textContentColor = AppTheme.colors.color_text_accent_100,
        properties = DialogProperties()
    )
}
