package com.welleto.presentation.ui.creativeGalleryScreen.components

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.welleto.data.network.models.response.UserProjectDto

/** Maps a grid index to the span computed for the item at that index. */
class CreativeGalleryCreativeGalleryInvokeLambdaInlinedItemsIndexedDefaultClosure3x6x2(
    private val span: (LazyGridItemSpanScope, Int, UserProjectDto) -> GridItemSpan,
    private val items: List<UserProjectDto>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, index, items[index])
    }
}
