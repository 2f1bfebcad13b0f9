/*
 * Wraps a no-argument callback that asks the view model to show the permission alert for adding a
 * lesson to favorites.
 */
package com.welleto.presentation.ui.homeScreen.components

import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.presentation.ui.homeScreen.HomeScreenViewModel

internal class AddFavoriteAlertHandler(
        private val viewModel: HomeScreenViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.showAlert(EUserPermission.addLessonToFavorites)
    }
}
