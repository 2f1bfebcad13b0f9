/*
 * Maps one home menu item onto a GuideCard, filling in defaults for missing fields. It asks
 * HomeScreenViewModel for the lesson's favourite state and for the right to change it. The click
 * and favourite callbacks come from the caller, and onFavoriteNotAllowed is handed to the card as
 * its alert callback.
 */
package com.welleto.presentation.ui.homeScreen.components

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.data.network.models.enums.MainMenuItemDisplayType
import com.welleto.data.network.models.enums.MainMenuItemType
import com.welleto.presentation.common.components.GuideCard
import com.welleto.presentation.common.states.HomeScreenConfigurationState
import com.welleto.presentation.common.states.HomeScreenMenuItemState
import com.welleto.presentation.ui.homeScreen.HomeScreenViewModel

/** One cell of the home menu: the item's guide card, with its shop link and, for a lesson, its favourite toggle. */
@Composable
fun MenuItemContent(
    item: HomeScreenMenuItemState,
    homeScreenConfiguration: HomeScreenConfigurationState,
    onClick: () -> Unit,
    onFavoriteChange: (Boolean) -> Unit,
    onFavoriteNotAllowed: () -> Unit,
    viewModel: HomeScreenViewModel = hiltViewModel(),
) {
    // A missing display type falls back to short and a missing item type to project; the favourite
    // lookup is keyed by parentId in string form, and the permission check decides whether the
    // card may toggle it.
    GuideCard(
        imageUrl = item.image,
        cardLabel = item.title,
        onClick = onClick,
        onToggleFavorite = onFavoriteChange,
        cardType = item.displayType ?: MainMenuItemDisplayType.short,
        menuItemType = item.type ?: MainMenuItemType.project,
        cardTextAlignType = homeScreenConfiguration.navigationTitleTextAlignType,
        isFavorite = viewModel.getLessonFavoriteState(item.parentId.toString()),
        shopUrl = item.shopUrl,
        canSetFavoriteState = viewModel.hasPermission(EUserPermission.addLessonToFavorites),
        onShowAlert = onFavoriteNotAllowed,
    )
}
