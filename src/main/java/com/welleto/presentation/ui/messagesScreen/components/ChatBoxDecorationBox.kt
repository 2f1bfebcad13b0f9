/*
 * Lays out the chat input: an optional row of attachments above a row holding the text field with
 * its placeholder, an attach icon and a send icon. Everything is read from the screen's state
 * during composition, so new text or attachments switch the placeholder and restyle the icons. The
 * attach icon only raises the view model's upload dialog flag, while the send icon goes through a
 * companion check of loading state, text and attachment limits before asking the view model to
 * post the reply.
 */
package com.welleto.presentation.ui.messagesScreen.components

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.welleto.R
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.messagesScreen.MessagesScreenState
import com.welleto.presentation.ui.messagesScreen.MessagesScreenViewModel

/**
 * Has the shape of a text field decoration box: it is handed the inner field and places it, and
 * all state and callbacks come in through the constructor.
 */
internal class ChatBoxDecorationBox(
    private val messagesScreenState: State<MessagesScreenState>,
    private val interactionSource: MutableInteractionSource,
    private val viewModel: MessagesScreenViewModel,
    private val context: Context,
    private val maxFileSize: Int,
    private val postUserQuestionReplyResponse: State<BaseResponse<*>?>
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // Shown when any image entry exists, null entries included, or a video is attached;
            // nulls are dropped before display, and the video is shown by its thumbnail.
            if (messagesScreenState.value.imageAttachments.isNotEmpty() || messagesScreenState.value.videoAttachment !== null)
                MessageAttachments(
                    imageAttachments = messagesScreenState.value.imageAttachments.filterNotNull(),
                    videoAttachment = messagesScreenState.value.videoThumb
                )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.fillMaxWidth(1f)
            ) {
                // Weight 1 gives the input all the width the two icons leave over.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .weight(1f)
                ) {
                    // The placeholder comes before innerTextField in the box, so the field is
                    // drawn over it; it disappears as soon as the text is non-empty.
                    if (messagesScreenState.value.chatboxValue.isEmpty())
                        Text(
                            modifier = Modifier,
                            text = stringResource(id = R.string.ask_question_input_text),
                            style = AppTheme.typography.regular,
                            color = AppTheme.colors.color_system_primary_60
                        )
                    innerTextField()
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Tint follows the focus of the passed interactionSource: bright while it
                    // reports focus, dimmer otherwise; a tap only sets the view model's upload
                    // dialog flag.
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.attach_file),
                        contentDescription = "icon",
                        modifier = Modifier
                            .size(18.dp)
                            .clickable(
                                interactionSource = remember {
                                    // A separate remembered source, so taps on the icon are not
                                    // sent to the shared interactionSource; with no indication no
                                    // ripple is drawn.
                                    MutableInteractionSource()
                                },
                                indication = null,
                                role = Role.Button
                            ) {
                                showFileUploadDialog(viewModel)
                            },
                        tint = if (interactionSource.collectIsFocusedAsState().value)
                            AppTheme.colors.color_system_primary_100
                        else
                            AppTheme.colors.color_system_primary_60
                    )
                    // Bright only while there is text, matching sendQuestion, which ignores taps
                    // on empty text.
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.send_message),
                        contentDescription = "icon",
                        modifier = Modifier
                            .size(18.dp)
                            .clickable(
                                interactionSource = remember {
                                    MutableInteractionSource()
                                },
                                indication = null,
                                role = Role.Button
                            ) {
                                // Passes the State holders rather than their values, so
                                // sendQuestion reads the latest loading state and text at tap
                                // time.
                                sendQuestion(context, maxFileSize, viewModel, postUserQuestionReplyResponse, messagesScreenState)
                            },
                        tint = if (messagesScreenState.value.chatboxValue.isEmpty())
                            AppTheme.colors.color_system_primary_60
                        else
                            AppTheme.colors.color_system_primary_100
                    )
                }
            }
        }
    }

    /**
     * The helpers take every value as a parameter, so they hold no reference to the decoration box
     * instance.
     */
    private companion object {
        private fun showFileUploadDialog(viewModel: MessagesScreenViewModel) {
            viewModel.updateShowFileUploadDialog(true)
        }

        // Sends the reply unless a request is running, the text is empty or the attachments exceed the limits
        private fun sendQuestion(
            context: Context,
            maxFileSize: Int,
            viewModel: MessagesScreenViewModel,
            postUserQuestionReplyResponse: State<BaseResponse<*>?>,
            messagesScreenState: State<MessagesScreenState>
        ) {
            // A reply still loading blocks a second send; the tap is then ignored without a
            // message, as it is for empty text, so attachments alone cannot be sent.
            val isLoading = postUserQuestionReplyResponse.value is BaseResponse.Loading
            if (!isLoading && messagesScreenState.value.chatboxValue.isNotEmpty()) {
                // Counts list entries, null ones included: five images pass, six show the limit
                // toast and stop before any other check.
                if (messagesScreenState.value.imageAttachments.size > 5) {
                    Toast.makeText(
                        context,
                        R.string.inbox_messages_attachments_error_images_limit,
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                // Runs only after the image check passes; a video whose length is at or above
                // maxFileSize is refused, so with a limit of 100 a length of 100 fails and 99
                // passes.
                if (messagesScreenState.value.videoAttachment != null && messagesScreenState.value.videoAttachment?.length()!! >= maxFileSize) {
                    Toast.makeText(
                        context,
                        R.string.inbox_messages_attachments_error_video_size,
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                // Reached only with text present, no request loading, at most five images and a
                // video below the limit.
                viewModel.postUserQuestionReply(context)
            }
        }
    }
}
