/*
 * Runs one of six no-argument handlers picked by kind: kinds 0 through 4 pass captured as the view
 * model, and any other kind passes it as a function.
 */
package com.welleto.presentation.ui.messagesScreen.components

import com.welleto.presentation.ui.messagesScreen.MessagesScreenViewModel

// No-argument callback shared by the chat screens; kind selects the handler.
class ChatBoxLambda12(
    val kind: Int,
    val captured: Any?
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Casts happen only when invoked, so a wrong captured type surfaces then.
        when (kind) {
            0 -> onSendClick(captured as MessagesScreenViewModel)
            1 -> onChatBoxCloseClick(captured as MessagesScreenViewModel)
            2 -> onChatViewLoadMore(captured as MessagesScreenViewModel)
            3 -> onMessageAttachmentRemove(captured as MessagesScreenViewModel)
            4 -> onChatViewRefresh(captured as MessagesScreenViewModel)
            else -> invokeAttachmentCallback(captured as Function0<*>)
        }
    }
}
