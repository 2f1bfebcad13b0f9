/*
 * Fills a lazy grid with one cell per home menu item, taking the list from the home screen state
 * when the grid content is built. The states arrive untyped and are cast here, so they must hold a
 * HomeScreenState, a HomeScreenConfigurationState and a Boolean for aaqSelectedState. A null
 * isCenter counts as not centred, so only a long display type or an explicit true gets a span of
 * 2.
 */
package com.welleto.presentation.ui.homeScreen.components

import android.content.Context
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.welleto.data.network.models.enums.MainMenuItemDisplayType
import com.welleto.presentation.common.states.HomeScreenConfigurationState
import com.welleto.presentation.common.states.HomeScreenState
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.ui.homeScreen.HomeScreenViewModel

/** The home menu's cells, as MenuDisplay lays them out: long and centred items take the whole row. */
@Suppress("UNCHECKED_CAST")
internal fun menuDisplayGridContent(
    homeScreenState: State<*>,
    viewModel: HomeScreenViewModel,
    homeScreenConfiguration: State<*>,
    context: Context,
    guideInfoViewModel: GuideInfoViewModel,
    aaqSelectedState: MutableState<*>,
    scope: LazyGridScope,
) = scope.items((homeScreenState.value as HomeScreenState).homeScreenItems, span = { item ->
    GridItemSpan(if (item.displayType == MainMenuItemDisplayType.long || item.isCenter == true) 2 else 1)
}) {
    // Each cell gets its own click, favourite and alert handlers, bound to that cell's item and
    // built again on every pass; the configuration is read per cell from its state.
    MenuItemContent(
        item = it,
        homeScreenConfiguration = homeScreenConfiguration.value as HomeScreenConfigurationState,
        onClick = MenuItemClickHandler(it, viewModel, context, guideInfoViewModel, aaqSelectedState as MutableState<Boolean>),
        onFavoriteChange = FavoriteStateHandler(viewModel, it),
        onFavoriteNotAllowed = AddFavoriteAlertHandler(viewModel),
    )
}
