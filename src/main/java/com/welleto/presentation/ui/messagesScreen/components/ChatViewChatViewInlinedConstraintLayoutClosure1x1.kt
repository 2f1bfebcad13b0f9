/*
 * Takes a snapshot of the ConstraintLayout scope's container as a new RawConstraintSet each time
 * it runs. The first snapshot fills both start and end; later snapshots go to the channel through
 * trySend, which does not suspend.
 */
package com.welleto.presentation.ui.messagesScreen.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class ChatViewChatViewInlinedConstraintLayoutClosure1x1(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val newConstraintSet = RawConstraintSet(
            scope.containerObject.clone()
        )
        // start and end are always set together here, so a null in either means no snapshot has
        // been taken yet.
        if (start.value == null || end.value == null) {
            start.value = newConstraintSet
            end.value = start.value
        } else {
            channel.trySend(newConstraintSet)
        }
    }
}
