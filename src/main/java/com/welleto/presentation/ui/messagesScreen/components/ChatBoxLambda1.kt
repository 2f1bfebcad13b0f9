package com.welleto.presentation.ui.messagesScreen.components

import androidx.activity.compose.ManagedActivityResultLauncher
import com.welleto.presentation.ui.messagesScreen.MessagesScreenViewModel

// Click callback for the chat box; kind selects the handler.
class ChatBoxLambda1(
    val viewModel: MessagesScreenViewModel,
    val launcher: ManagedActivityResultLauncher<*, *>,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> onAttachPhotoClick(viewModel, launcher)
            else -> onAttachFileClick(viewModel, launcher)
        }
    }
}
