/*
 * Suspends until the given sheet state has finished hiding.
 */
package com.welleto.presentation.ui.creativeGalleryScreen.components

import androidx.compose.material3.SheetState

internal suspend fun hideCreativeGallerySheet2(sheetState: SheetState) {
    sheetState.hide()
}
