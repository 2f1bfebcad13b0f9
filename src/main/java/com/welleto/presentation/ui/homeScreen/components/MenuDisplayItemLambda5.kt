/*
 * Draws one home-screen menu grid cell by reading the menu item at the given index and showing it
 * as a GuideCard. Every action on the card goes somewhere else: the favorite icon and shop link
 * call the HomeScreenViewModel, and the main click goes to menuItemOnClick. The title alignment
 * comes from the configuration state passed in.
 */
package com.welleto.presentation.ui.homeScreen.components

import android.content.Context

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.data.network.models.enums.MainMenuItemDisplayType
import com.welleto.presentation.common.components.GuideCard
import com.welleto.presentation.common.states.HomeScreenMenuItemState
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.ui.homeScreen.HomeScreenViewModel

/**
 * Holds what the cell needs. aaqSelected is passed unchanged to menuItemOnClick, so the click
 * handler works on the same chip state object that the caller holds.
 */
class MenuDisplayItemLambda5(
    private val items: List<HomeScreenMenuItemState>,
    private val viewModel: HomeScreenViewModel,
    private val configurationState: State<*>,
    private val context: Context,
    private val guideInfoViewModel: GuideInfoViewModel,
    private val aaqSelected:  MutableState<ChipState?>,
) {
    /**
     * index must be a valid position in items, or the lookups throw. Each card field reads
     * items[index] again, so all fields come from one item only while the list stays the same.
     */
    @Composable
    operator fun invoke(
        item: LazyGridItemScope,
        index: Int,
    ) {
        // Favorite actions and favorite state use the item's parentId as a string, not an id of
        // the menu entry itself. The favorite icon shows only with the addLessonToFavorites
        // permission. A missing displayType falls back to MainMenuItemDisplayType.short.
        GuideCard(
            title = items[index].title,
            imageUrl = items[index].image,
            displayType = items[index].displayType
                ?: MainMenuItemDisplayType.short,
            type = items[index].type,
            modifier = Modifier,
            titleTextAlignType = menuDisplayConfiguration(configurationState).navigationTitleTextAlignType,
            onClickFavoriteIcon = {
                viewModel.addLessonToFavorites(
                    items[index].parentId.toString(),
                )
            },
            showFavoriteIcon = viewModel.hasPermission(EUserPermission.addLessonToFavorites),
            lessonFavoriteState = viewModel.getLessonFavoriteState(
                items[index].parentId.toString(),
            ),
            onClickShop = { shopUrl ->
                viewModel.openShopUrl(shopUrl)
            },
            shopUrl = items[index].shopUrl,
            onClick = {
                menuItemOnClick(
                    item = items[index],
                    viewModel = viewModel,
                    context = context,
                    guideInfoViewModel = guideInfoViewModel,
                    aaqSelected = aaqSelected,
                )
            },
        )
    }

}
