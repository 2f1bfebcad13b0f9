/*
 * Wraps one list item as a Boolean callback; each call sends that item's lesson definition id and
 * the given favorite state to the view model.
 */
package com.welleto.presentation.ui.regularGuideListScreen

import com.welleto.data.network.models.response.LessonsCourseMapItemExtendedDto

internal class FavoriteToggleAction(
    private val viewModel: RegularGuideListScreenViewModel,
    private val item: LessonsCourseMapItemExtendedDto
) : (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {
        viewModel.setLessonFavoriteState(item.lessonDefinitionId, isFavorite)
    }
}
