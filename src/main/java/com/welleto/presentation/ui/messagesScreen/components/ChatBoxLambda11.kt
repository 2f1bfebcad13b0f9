/*
 * Routes one incoming value to one of three handlers by kind, treating captured as a view model
 * for kinds 0 and 1 and as a focus manager otherwise.
 */
package com.welleto.presentation.ui.messagesScreen.components

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import com.welleto.presentation.ui.messagesScreen.MessagesScreenViewModel

// Single-argument callback shared by the chat screens; kind selects the handler.
class ChatBoxLambda11(
    val kind: Int,
    val captured: Any?
) : (Any?) -> Unit {

    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> onMessageTextChange(captured as MessagesScreenViewModel, argument as String)
            1 -> {
                // Kind 1 needs a non-null Int argument; anything else fails the cast here, not at
                // construction.
                val index = argument as Int
                onChatViewItemClick(captured as MessagesScreenViewModel, index)
            }
            else -> onKeyboardDone(captured as FocusManager, argument as KeyboardActionScope)
        }
    }
}
