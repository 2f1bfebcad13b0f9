/*
 * Adapts an item-based grid span function to index-based form: the index picks the item from the
 * list, and the span function decides that item's GridItemSpan.
 */
package com.welleto.presentation.ui.regularGuideListScreen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.welleto.data.network.models.response.LessonsCourseMapItemExtendedDto

class RegularGuideListScreenRegularGuideListScreenInvokeLambdaLambdaInlinedItemsDefaultClosure4x3x4x2x3(
    private val span: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    private val items: List<LessonsCourseMapItemExtendedDto>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
      scope: LazyGridItemSpanScope,
      index: Int
    ): GridItemSpan {
        // The scope is passed through unchanged, so the span function can still read grid values
        // such as maxLineSpan.
        return span(scope, items[index])
    }
}
