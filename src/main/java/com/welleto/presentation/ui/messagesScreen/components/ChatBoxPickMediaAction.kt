/*
 * Wraps the picture and video pick handlers as one click callback; kind 0 picks pictures, any
 * other value picks a video.
 */
package com.welleto.presentation.ui.messagesScreen.components

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import com.welleto.presentation.ui.messagesScreen.MessagesScreenViewModel

// Click callback for the chat box; kind selects the handler.
@Suppress("UNCHECKED_CAST")
class ChatBoxPickMediaAction(
    val viewModel: MessagesScreenViewModel,
    val launcher: ManagedActivityResultLauncher<*, *>,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // The picture launcher yields a list of Uris and the video launcher one optional Uri;
            // the casts are unchecked, so the launcher passed must match kind.
            0 -> onPickPictureClick(viewModel, launcher as ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>)
            else -> onPickVideoClick(viewModel, launcher as ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>)
        }
    }
}
