/*
 * Turns anchor changes of an anchored drag state into a flow. Repeated equal values are dropped,
 * and each distinct anchor goes to a collector built from the callback and the shared
 * previousValue state.
 */
package com.welleto.presentation.ui.inspirationScreen.components

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun observeDragValue(
    anchoredDraggableState: AnchoredDraggableState<DragValue>,
    onSwitchClicked: (DragValue) -> Unit,
    previousValue: MutableState<DragValue>
) {
    // The collection suspends until its coroutine is cancelled, so this should be launched in its
    // own scope.
    snapshotFlow { anchoredDraggableState.currentValue }
        .distinctUntilChanged()
        .collect(CollectionToggleCollector(onSwitchClicked, previousValue))
}
