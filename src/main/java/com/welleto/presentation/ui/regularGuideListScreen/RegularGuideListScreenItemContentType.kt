/*
 * Maps a grid index to a content type: it takes items[index] and passes it to contentType,
 * throwing for indexes out of range.
 */
package com.welleto.presentation.ui.regularGuideListScreen

import com.welleto.data.network.models.response.LessonsCourseMapItemExtendedDto

class RegularGuideListScreenItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<LessonsCourseMapItemExtendedDto>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
