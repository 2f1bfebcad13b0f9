/*
 * Wraps the photo and video capture click handlers as one no-argument callback, picking the
 * handler by which public constructor was used. Each call passes the stored context, view model,
 * two result launchers and two states to that handler, cast back to its parameter types.
 */
package com.welleto.presentation.ui.messagesScreen.components

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.welleto.presentation.ui.messagesScreen.MessagesScreenViewModel
import java.io.File

// Click callback for taking a photo or a video; the constructor used picks the handler.
@Suppress("UNCHECKED_CAST")
class ChatBoxCaptureMediaAction private constructor(
    val kind: Int,
    val context: Context,
    val viewModel: MessagesScreenViewModel,
    val firstLauncher: ManagedActivityResultLauncher<*, *>,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val secondLauncher: ManagedActivityResultLauncher<*, *>
) : () -> Unit {

    /**
     * Launchers before states: the video variant, whose first launcher takes a String and second a
     * Uri.
     */
    constructor(
        context: Context,
        viewModel: MessagesScreenViewModel,
        firstLauncher: ManagedActivityResultLauncher<*, *>,
        secondLauncher: ManagedActivityResultLauncher<*, *>,
        firstState: MutableState<*>,
        secondState: MutableState<*>
    ) : this(1, context, viewModel, firstLauncher, firstState, secondState, secondLauncher)

    /**
     * Second launcher last: the photo variant, whose first launcher takes a Uri and second a
     * String. Both constructors take the same kinds of parameters, so only their order tells them
     * apart.
     */
    constructor(
        context: Context,
        viewModel: MessagesScreenViewModel,
        firstLauncher: ManagedActivityResultLauncher<*, *>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        secondLauncher: ManagedActivityResultLauncher<*, *>
    ) : this(0, context, viewModel, firstLauncher, firstState, secondState, secondLauncher)

    override fun invoke() {
        when (kind) {
            // The two handlers take launchers and states in different orders, and the generic
            // casts are unchecked, so swapped arguments show up only when a launcher or state is
            // used.
            0 -> onTakePhotoClick(context, viewModel, firstLauncher as ManagedActivityResultLauncher<Uri, Boolean>,
                secondLauncher as ManagedActivityResultLauncher<String, Boolean>, firstState as MutableState<File?>, secondState as MutableState<Uri>)
            else -> onTakeVideoClick(context, viewModel, firstLauncher as ManagedActivityResultLauncher<String, Boolean>,
                firstState as MutableState<File?>, secondState as MutableState<Uri?>, secondLauncher as ManagedActivityResultLauncher<Uri, Boolean>)
        }
    }
}
