/*
 * Renders a share label with an icon that, when tapped, shares a URL in one of three ways chosen
 * by the caller's flags. Sharing through the system chooser takes priority over copying to the
 * clipboard. If neither flag is set, only the caller's no-permissions callback runs. reportShare
 * is invoked after a chooser launch or a copy, but not when no app can handle the send intent.
 */
package com.welleto.presentation.ui.galleryScreen.components.expanded

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.welleto.R
import com.welleto.presentation.theme.AppTheme

@Composable
fun ShareButton(
    canShareIntent: Boolean,
    canCopy: Boolean,
    noPermissionsEvent: () -> Unit,
    reportShare: () -> Unit,
    urlToShare: String,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    // The shared text is the localized default message, a newline, then the URL; the same string
    // goes to both the intent and the clipboard.
    val shareText = "${stringResource(R.string.gallery_share_default_text)}\n$urlToShare"

    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, shareText)
        type = "text/plain"
    }

    // A null title lets the system use its default chooser title; the chooser wraps sendIntent,
    // which is what gets resolved below.
    val intent = Intent.createChooser(sendIntent, null)

    val clipboardManager: ClipboardManager = LocalClipboardManager.current

    // Remembered so the same interaction source survives recompositions; with indication = null
    // the row gives no visual press feedback.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            if (canShareIntent) {
                // Checking resolution first avoids starting the chooser when no installed app
                // accepts text/plain sends; a toast reports the error instead.
                if (sendIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                    reportShare()
                } else {
                    Toast.makeText(context, R.string.general_error, Toast.LENGTH_SHORT).show()
                }
            } else if (canCopy) {
                clipboardManager.setText(AnnotatedString(shareText))
                Toast.makeText(context, R.string.gallery_share_copied_message, Toast.LENGTH_SHORT)
                    .show()
                reportShare()
            } else {
                noPermissionsEvent()
            }
        },
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = R.string.gallery_share),
            color = AppTheme.colors.color_image_overlay_secondary_100,
            style = AppTheme.typography.accentSmall,
        )

        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.share),
            contentDescription = "share button",
            modifier = Modifier
                .size(16.dp),
            tint = AppTheme.colors.color_image_overlay_secondary_100
        )
    }

}
