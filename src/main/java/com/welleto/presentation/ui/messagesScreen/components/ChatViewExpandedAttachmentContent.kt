/*
 * Shows the attachments of the selected message full screen, starting at the selected attachment.
 * Closing resets the view model's expanded attachment info to closed with both indices 0, and
 * paging reports the new index back.
 */
package com.welleto.presentation.ui.messagesScreen.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.welleto.data.network.models.response.UserQuestionMessageDto
import com.welleto.data.network.models.structures.SliderItem
import com.welleto.presentation.common.components.ExpandedResourcesView
import com.welleto.presentation.ui.messagesScreen.MessagesScreenState
import com.welleto.presentation.ui.messagesScreen.MessagesScreenViewModel

internal class ChatViewExpandedAttachmentContent(
    private val messageList: List<UserQuestionMessageDto>?,
    private val messagesScreenState: State<MessagesScreenState>,
    private val viewModel: MessagesScreenViewModel
) : @Composable () -> Unit {
    /**
     * Requires messageList to be set, selectedResource to be a valid index and that message to
     * have resources; otherwise get or the !! throws.
     */
    @Composable
    override fun invoke() {
        // Expanded resources view of the selected message
        ExpandedResourcesView(
            messageList?.get(messagesScreenState.value.selectedResource)?.resources!!
                .map {
                    // Each resource keeps only its url and video flag for the slider.
                    SliderItem(
                        it.url,
                        it.isVideo
                    )
                },
            messagesScreenState.value.selectedAttachment,
            { viewModel.updateExpandedAttachmentInfo(false, 0, 0) },
            { index -> viewModel.updateSelectedAttachment(index) }
        )
    }
}
