/*
 * Adapts a per-item grid span function to the index-based form, passing the scope through along
 * with the item found at that index.
 */
package com.welleto.presentation.ui.galleryScreen.components

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ItemSpanWrapper(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(p1: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(p1, items[index])
}
