/*
 * Turns a tap on a home menu item into an action chosen by the item's type. The action may be
 * navigation inside the menu through the view model, the ask-a-question dialog when the user is
 * allowed, an external URL, or loading a lesson definition. In every branch the item's parentId
 * supplies the id or value.
 */
package com.welleto.presentation.ui.homeScreen.components

import android.content.Context
import androidx.compose.runtime.MutableState
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.data.network.models.enums.MainMenuItemType
import com.welleto.presentation.common.states.HomeScreenMenuItemState
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.ui.homeScreen.HomeScreenViewModel
import com.welleto.presentation.util.openExternalURL

internal class MenuItemClickHandler(
        private val item: HomeScreenMenuItemState,
        private val viewModel: HomeScreenViewModel,
        private val context: Context,
        private val guideInfoViewModel: GuideInfoViewModel,
        private val aaqSelected: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        when (item.type) {
            MainMenuItemType.course -> {
                viewModel.itemSelected(item.parentId, item.type, item.title)
                // Both course branches reset the scroll position after selecting, and only the
                // courses branch also records a navigation entry through addNavId.
                viewModel.resetScrollPosition()
            }
            MainMenuItemType.courses -> {
                viewModel.itemSelected(item.parentId, item.type, item.title)
                viewModel.addNavId(item.title, item.parentId, item.type)
                viewModel.resetScrollPosition()
            }
            MainMenuItemType.aaq -> {
                val perm = EUserPermission.askQuestion
                // Without the askQuestion permission the alert is shown instead; with it, the
                // shared flag makes MenuDisplay open the AAQ dialog.
                if (!viewModel.hasPermission(perm)) {
                    viewModel.showAlert(perm)
                } else {
                    aaqSelected.value = true
                }
            }
            MainMenuItemType.url  -> openExternalURL(item.parentId, context)
            else -> guideInfoViewModel.getLessonDefinition(item.parentId.toString())
        }
    }
}
