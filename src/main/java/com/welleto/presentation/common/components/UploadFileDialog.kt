/*
 * Shows a modal dialog with a title and up to four text actions for taking or choosing a photo or
 * video, each shown only when its callback is non-null, so callers choose which options to offer.
 * A back press or a tap outside the card calls onDismiss. The two camera actions run inside
 * try/catch: if the callback throws, the exception is recorded in Crashlytics, onDismiss is called
 * and a short generic error toast appears. The gallery actions call their callbacks with no such
 * guard, and no action closes the dialog on success, so callers must do that.
 */
package com.welleto.presentation.common.components

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welleto.R
import com.welleto.presentation.theme.AppTheme

/**
 * Passing null, the default, for a callback hides its row, so with all four null only the title
 * shows. Rows always appear in the order take photo, select photo, take video, select video,
 * whatever order the arguments are given in.
 */
@Composable
fun UploadFileDialog(
    dialogTitle: String,
    onDismiss: () -> Unit,
    onTakePhoto: (() -> Unit)? = null,
    onSelectPhoto: (() -> Unit)? = null,
    onTakeVideo: (() -> Unit)? = null,
    onSelectVideo: (() -> Unit)? = null
) {

    // The context is read here, during composition, because the onClick lambdas run outside
    // composition, where LocalContext.current cannot be read; it is needed only for the error
    // toast.
    val context = LocalContext.current

    // usePlatformDefaultWidth = false lets the card's fixed 390.dp width apply instead of the
    // platform's default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // The disabled colors match the enabled ones, so the card looks the same in either state.
        Card(
            modifier = Modifier.wrapContentHeight().width(390.dp),
            shape = RoundedCornerShape(32.dp),
            colors = CardColors(
                containerColor = AppTheme.colors.color_system_primary_contrast_100,
                contentColor = AppTheme.colors.color_text_accent_100,
                disabledContainerColor = AppTheme.colors.color_system_primary_contrast_100,
                disabledContentColor = AppTheme.colors.color_text_accent_100,
            )
        ) {
            // Padding comes before verticalScroll, so the 24.dp inset stays outside the scrolling
            // area. The rows remain reachable when the content is taller than the screen, and
            // spacedBy adds 24.dp only between rows.
            Column(
                modifier = Modifier.padding(24.dp).verticalScroll(rememberScrollState())
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // Title
                Text(
                    text = dialogTitle,
                    color = AppTheme.colors.color_text_accent_100,
                    style = AppTheme.typography.label
                )

                // Take photo
                if (onTakePhoto != null) {
                    // indication = null removes the press ripple, and Role.Button marks the text
                    // as a button for accessibility services. Because clickable comes before
                    // fillMaxSize, the tap area covers the size filled, not just the text.
                    Text(
                        text = stringResource(R.string.inbox_messages_attachments_photo_camera),
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            role = Role.Button,
                            onClick = {
                                try {
                                    // Only exceptions thrown synchronously by the callback are
                                    // caught here.
                                    onTakePhoto()
                                } catch (e: Exception) {
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                    // onDismiss is called before the toast, so the dialog closes
                                    // while the error message is shown.
                                    onDismiss()
                                    Toast.makeText(context, R.string.general_error, Toast.LENGTH_SHORT).show()
                                }
                            }
                        ).then(Modifier.fillMaxSize()),
                        color = AppTheme.colors.color_text_main_100,
                        style = AppTheme.typography.regular
                    )
                }

                // Select photo
                if (onSelectPhoto != null) {
                    // Unlike the camera rows, any exception from onSelectPhoto is not caught here
                    // and propagates out of the click handler.
                    Text(
                        text = stringResource(R.string.inbox_messages_attachments_photo_gallery),
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            role = Role.Button,
                            onClick = { onSelectPhoto() }
                        ).then(Modifier.fillMaxSize()),
                        color = AppTheme.colors.color_text_main_100,
                        style = AppTheme.typography.regular
                    )
                }

                // Take video
                if (onTakeVideo != null) {
                    // Same layout and click setup as the take-photo row, with its own remembered
                    // interaction source.
                    Text(
                        text = stringResource(R.string.inbox_messages_attachments_video_camera),
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            role = Role.Button,
                            onClick = {
                                try {
                                    onTakeVideo()
                                } catch (e: Exception) {
                                    // A failure is recorded, the dialog dismissed and the toast
                                    // shown, in the same order as for the photo camera.
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                    onDismiss()
                                    Toast.makeText(context, R.string.general_error, Toast.LENGTH_SHORT).show()
                                }
                            }
                        ).then(Modifier.fillMaxSize()),
                        color = AppTheme.colors.color_text_main_100,
                        style = AppTheme.typography.regular
                    )
                }

                // Select video
                if (onSelectVideo != null) {
                    // As with select photo, onSelectVideo runs without a try/catch.
                    Text(
                        text = stringResource(R.string.inbox_messages_attachments_video_gallery),
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            role = Role.Button,
                            onClick = { onSelectVideo() }
                        ).then(Modifier.fillMaxSize()),
                        color = AppTheme.colors.color_text_main_100,
                        style = AppTheme.typography.regular
                    )
                }

            }
        }
    }
}
