/*
 * Holds a width and a height, both in Compose density-independent pixels.
 */
package com.welleto.data.network.models.structures

import androidx.compose.ui.unit.Dp

data class ContainerSize(val width: Dp, val height: Dp) {
}
