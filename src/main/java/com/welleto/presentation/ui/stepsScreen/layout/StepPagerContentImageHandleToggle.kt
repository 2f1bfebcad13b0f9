/*
 * Flips the step image to its opposite anchor when the image handle is tapped, in portrait and in
 * landscape alike. The click callback only starts the suspending animation in the given scope and
 * returns without waiting for it.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo

import com.welleto.data.network.models.enums.AnchoredDraggableStepImage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
internal class StepPagerContentImageHandleToggle (
    private val coroutineScope: CoroutineScope,
    private val anchoredDraggableState: AnchoredDraggableState<AnchoredDraggableStepImage>,
) : () -> Unit {
    override fun invoke() {
        // The launched coroutine belongs to the caller's scope, so it stops if that scope is
        // cancelled before the animation ends.
        coroutineScope.launch {
            toggle()
        }
    }

    // Animates the step image to the opposite anchor.
    private suspend fun toggle() {
        with(anchoredDraggableState) {
            // The two branches cover both enum values, so every tap has a target: up becomes down
            // and down becomes up.
            val nextValue = when (currentValue) {
                AnchoredDraggableStepImage.DRAGGED_UP -> AnchoredDraggableStepImage.DRAGGED_DOWN
                AnchoredDraggableStepImage.DRAGGED_DOWN -> AnchoredDraggableStepImage.DRAGGED_UP
            }
            animateTo(nextValue)
        }
    }
}
