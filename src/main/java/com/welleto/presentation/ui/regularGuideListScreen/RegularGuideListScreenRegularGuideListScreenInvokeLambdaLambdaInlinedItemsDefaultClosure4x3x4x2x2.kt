/*
 * Turns an item-based key function into an index-based one by looking up the item at the index and
 * returning the key computed for it.
 */
package com.welleto.presentation.ui.regularGuideListScreen

import com.welleto.data.network.models.response.LessonsCourseMapItemExtendedDto

class RegularGuideListScreenRegularGuideListScreenInvokeLambdaLambdaInlinedItemsDefaultClosure4x3x4x2x2(
    private val key: (Any) -> Any,
    private val items: List<LessonsCourseMapItemExtendedDto>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An index outside the list makes items[index] throw.
        return key(items[index])
    }
}
