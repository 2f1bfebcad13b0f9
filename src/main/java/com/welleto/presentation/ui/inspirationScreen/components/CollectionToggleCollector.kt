package com.welleto.presentation.ui.inspirationScreen.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/** Passes each new position of the toggle on, once; the last one passed on is kept in previousValue. */
class CollectionToggleCollector(
    private val onSwitchClicked: (DragValue) -> Unit,
    private val previousValue: MutableState<DragValue>,
) : FlowCollector<DragValue> {
    override suspend fun emit(value: DragValue) {
        if (value != previousValue.value) {
            onSwitchClicked(value)
            previousValue.value = value
        }
    }
}
