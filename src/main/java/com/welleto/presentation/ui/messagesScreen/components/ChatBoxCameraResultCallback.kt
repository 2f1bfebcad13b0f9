/*
 * Wraps one of two camera result handlers as a single Boolean callback, choosing between them by
 * which public constructor built it; the result flag goes to that handler with the view model,
 * context and both states cast back to its types.
 */
package com.welleto.presentation.ui.messagesScreen.components

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.welleto.presentation.ui.messagesScreen.MessagesScreenViewModel
import java.io.File

// Shared Boolean callback for the chat box; the constructor used picks the handler.
@Suppress("UNCHECKED_CAST")
class ChatBoxCameraResultCallback private constructor(
    val kind: Int,
    val viewModel: MessagesScreenViewModel,
    val context: Context,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>
) : (Boolean) -> Unit {

    /**
     * Context second: builds the photo variant, whose states are the image Uri and the list of
     * prepared bitmaps.
     */
    constructor(
        viewModel: MessagesScreenViewModel,
        context: Context,
        firstState: MutableState<*>,
        secondState: MutableState<*>
    ) : this(0, viewModel, context, firstState, secondState)

    /**
     * Context third: builds the video variant, whose states are the optional video Uri and File.
     */
    constructor(
        viewModel: MessagesScreenViewModel,
        firstState: MutableState<*>,
        context: Context,
        secondState: MutableState<*>
    ) : this(1, viewModel, context, firstState, secondState)

    override fun invoke(result: Boolean) {
        when (kind) {
            // The casts are unchecked, so a state of another type shows up only when the handler
            // reads or writes it.
            0 -> onCameraResult(viewModel, context, firstState as MutableState<Uri>, secondState as MutableState<List<Bitmap?>>, result)
            else -> onVideoCameraResult(viewModel, firstState as MutableState<Uri?>, context, secondState as MutableState<File?>, result)
        }
    }
}
