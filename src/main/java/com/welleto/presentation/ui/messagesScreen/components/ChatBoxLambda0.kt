package com.welleto.presentation.ui.messagesScreen.components

import android.content.Context
import androidx.compose.runtime.MutableState
import com.welleto.presentation.ui.messagesScreen.MessagesScreenViewModel

// Shared Boolean callback for the chat box; the constructor used picks the handler.
class ChatBoxLambda0 private constructor(
    val kind: Int,
    val viewModel: MessagesScreenViewModel,
    val context: Context,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>
) : (Boolean) -> Unit {

    constructor(
        viewModel: MessagesScreenViewModel,
        context: Context,
        firstState: MutableState<*>,
        secondState: MutableState<*>
    ) : this(0, viewModel, context, firstState, secondState)

    constructor(
        viewModel: MessagesScreenViewModel,
        firstState: MutableState<*>,
        context: Context,
        secondState: MutableState<*>
    ) : this(1, viewModel, context, firstState, secondState)

    override fun invoke(result: Boolean) {
        when (kind) {
            0 -> onPictureResult(viewModel, context, firstState, secondState, result)
            else -> onAttachmentPictureResult(viewModel, context, firstState, secondState, result)
        }
    }
}
