/*
 * Animates an anchored drag state to whichever of its two anchors it is not currently at; the
 * extension form simply delegates here.
 */
package com.welleto.presentation.ui.inspirationScreen.components

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo

suspend fun animateToOppositeValue(anchoredDraggableState: AnchoredDraggableState<DragValue>) {
    // Start maps to End and End maps to Start, so repeated calls alternate between the anchors.
    val targetValue = when (anchoredDraggableState.currentValue) {
        DragValue.Start -> DragValue.End
        DragValue.End -> DragValue.Start
    }
    anchoredDraggableState.animateTo(targetValue)
}

suspend fun AnchoredDraggableState<DragValue>.animateSwitch() = animateToOppositeValue(this)
