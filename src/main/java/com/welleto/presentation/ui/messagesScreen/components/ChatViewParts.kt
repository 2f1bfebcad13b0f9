package com.welleto.presentation.ui.messagesScreen.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.welleto.R
import com.welleto.data.network.models.enums.ChatUserType
import com.welleto.data.network.models.response.UserQuestionMessageDto
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.messagesScreen.MessagesScreenState
import com.welleto.presentation.ui.messagesScreen.MessagesScreenViewModel
import kotlinx.coroutines.CoroutineScope

// When the thread's size changes, the list (newest first) scrolls to the oldest unread message, or to the newest one
// when that is the user's own (a reply just sent) or nothing is unread.
internal class ChatViewChatViewClosure1x1(
    private val messageList: List<UserQuestionMessageDto>?,
    private val lastUnreadIndex: Int?,
    private val listState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (messageList.isNullOrEmpty()) return
        val unread = lastUnreadIndex?.takeIf { it >= 0 && messageList.first().type == ChatUserType.support }
        listState.scrollToItem(unread ?: 0)
    }
}

// Pins the header to the top of the parent, stretched between its start and end
internal object ChatViewChatViewClosure1x2 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}

// The message list fills the space between the header and the chat box
internal class ChatViewChatViewClosure1x3x1(
    private val header: ConstrainedLayoutReference,
    private val input: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(header.bottom, margin = 12.dp)
            bottom.linkTo(input.top, margin = 12.dp)
            start.linkTo(parent.start, margin = 24.dp)
            end.linkTo(parent.end, margin = 24.dp)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}

// The messages, newest first; the oldest unread one carries the unread label, and a tapped attachment opens full screen
internal class ChatViewChatViewClosure1x4(
    private val messageList: List<UserQuestionMessageDto>?,
    private val lastUnreadIndex: Int?,
    private val messagesScreenState: State<MessagesScreenState>,
    private val viewModel: MessagesScreenViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.itemsIndexed(messageList.orEmpty()) { index, message ->
            MessageItem(message, messagesScreenState.value.username, isUnread = index == lastUnreadIndex) { position ->
                viewModel.updateExpandedAttachmentInfo(true, index, position)
            }
        }
    }
}

/** The mark above the first unread message of a thread. */
@Composable
fun UnreadLabel() = Text(
    text = stringResource(R.string.inbox_messages_detail_label_unread),
    color = AppTheme.colors.color_text_accent_100,
    style = AppTheme.typography.label,
)
