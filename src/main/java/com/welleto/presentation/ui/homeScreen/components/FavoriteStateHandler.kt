/*
 * Adapts a Boolean callback into a view model call that stores the favorite state of the captured
 * menu item's lesson.
 */
package com.welleto.presentation.ui.homeScreen.components

import com.welleto.presentation.common.states.HomeScreenMenuItemState
import com.welleto.presentation.ui.homeScreen.HomeScreenViewModel

internal class FavoriteStateHandler(
        private val viewModel: HomeScreenViewModel,
        private val item: HomeScreenMenuItemState,
) : (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {
        // The item's parentId is passed as the lesson definition id, converted to a string.
        viewModel.setLessonFavoriteState(lessonDefinitionId = item.parentId.toString(), isFavorite = isFavorite)
    }
}
