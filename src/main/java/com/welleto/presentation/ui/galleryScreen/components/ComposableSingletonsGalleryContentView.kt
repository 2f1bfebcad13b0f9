/*
 * Holds two fixed composable lambdas as object fields, so each is built once and reused. One is a
 * loading row for lazy grid items; the other shows the expanded gallery view.
 */
package com.welleto.presentation.ui.galleryScreen.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.welleto.presentation.common.components.LoadingIndicator
import com.welleto.presentation.ui.galleryScreen.components.expanded.ExpandedGalleryView

object ComposableSingletonsGalleryContentView {

    // Full-width loading row shown as a grid item.
    internal val lambda1: @Composable LazyGridItemScope.() -> Unit = {
        LoadingIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .height(123.dp)
        )
    }

    /**
     * It has no grid-scope receiver, so it fits any plain composable content slot.
     */
    internal val lambda2: @Composable () -> Unit = {
        ExpandedGalleryView()
    }
}
