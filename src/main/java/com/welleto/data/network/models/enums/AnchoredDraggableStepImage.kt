package com.welleto.data.network.models.enums

enum class AnchoredDraggableStepImage {
    DRAGGED_UP, DRAGGED_DOWN
}
