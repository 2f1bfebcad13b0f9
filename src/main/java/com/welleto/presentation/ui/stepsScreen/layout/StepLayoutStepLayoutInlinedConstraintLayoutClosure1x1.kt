/*
 * Each invoke builds a new RawConstraintSet from a clone of the scope's container object. While
 * start or end is still null, the same snapshot is stored in both. Once both are set, each later
 * snapshot goes to the channel instead.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

// Snapshots the scope's constraints; the first snapshot fills start and end,
// later ones are handed to the channel.
class StepLayoutStepLayoutInlinedConstraintLayoutClosure1x1(private val scope: ConstraintLayoutScope, private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>, private val channel: Channel<RawConstraintSet>) :
    Function0<Unit> {

    public override fun invoke() {
        updateConstraints()
    }

    fun updateConstraints() {
        val constraint = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend and its result is ignored, so a full or closed channel
            // drops this snapshot.
            channel.trySend(constraint)
        } else {
            start.value = constraint
            end.value = start.value
        }
    }
}
