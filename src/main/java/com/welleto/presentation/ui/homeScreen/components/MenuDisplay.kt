/*
 * Renders the home menu as a two-column lazy grid from the view model's screen state and
 * configuration, and shows the dialogs that grid items can open. Each item gets handler objects
 * for click, favorite change and blocked favorite. The click handler may set the shared flag
 * behind aaqSelected, which makes the AAQ dialog appear below. It may also ask the view model for
 * a permission alert, which returns through the screen state and shows the permissions popup.
 */
package com.welleto.presentation.ui.homeScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welleto.data.network.models.enums.MainMenuItemDisplayType
import com.welleto.presentation.common.components.AAQDialog
import com.welleto.presentation.common.components.PermissionsPopup
import com.welleto.presentation.common.states.DialogType
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.homeScreen.HomeScreenViewModel

@Composable
fun MenuDisplay(
    modifier: Modifier = Modifier,
    viewModel: HomeScreenViewModel = hiltViewModel(),
    guideInfoViewModel: GuideInfoViewModel = hiltViewModel()
) {

    // Collected with lifecycle awareness, so collection stops while the screen is below STARTED,
    // and each new value recomposes this function.
    val homeScreenState by viewModel.homeScreenState.collectAsStateWithLifecycle()
    val homeScreenConfiguration by viewModel.configurationState.collectAsStateWithLifecycle()

    val context = LocalContext.current
    // The MutableState object itself is kept so MenuItemClickHandler can write to it;
    // rememberSaveable keeps the flag across configuration changes.
    val aaqSelectedState = rememberSaveable { mutableStateOf(false) }
    var aaqSelected by aaqSelectedState

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        state = homeScreenState.gridState,
        contentPadding = PaddingValues(AppTheme.spacing.extraRegular),
        verticalArrangement = Arrangement.spacedBy(homeScreenConfiguration.navigationItemInnerPadding.dp),
        horizontalArrangement = Arrangement.spacedBy(homeScreenConfiguration.navigationItemInnerPadding.dp)
    ) {
        // With two fixed columns, a span of 2 fills a whole row: a long item, or one whose
        // isCenter equals true, gets 2, and every other item gets 1. A null isCenter counts as not
        // centered.
        items(homeScreenState.homeScreenItems, span = { item ->
            // long and centered items take the whole row
            var span = 1
            span = if (item.displayType == MainMenuItemDisplayType.long || item.isCenter == true) 2 else span
            GridItemSpan(span)
        }) {

            // New handler objects are built whenever this item recomposes, and each one captures
            // the current item and view models.
            MenuItemContent(item = it,
                             homeScreenConfiguration = homeScreenConfiguration,
                             onClick = MenuItemClickHandler(it, viewModel, context, guideInfoViewModel, aaqSelectedState),
                             onFavoriteChange = FavoriteStateHandler(viewModel, it),
                             onFavoriteNotAllowed = AddFavoriteAlertHandler(viewModel)
            )
        }
    }

    if (aaqSelected) {
        // Dismissing only clears the flag; the dialog leaves the composition on the next
        // recomposition.
        val onClosePressed = { aaqSelected = false }
        AAQDialog(
            onDismissRequest = onClosePressed,
            dialogType = DialogType.aaq,
        )
    }

    // Both conditions are checked, so the non-null assertion below cannot fail on a missing
    // permission; dismissAlert is expected to turn showPermissionsAlert off again.
    if (homeScreenState.showPermissionsAlert && homeScreenState.alertPermission != null) {
        PermissionsPopup(
            onDismiss = { viewModel.dismissAlert() },
            isUserRegistered = viewModel.isUserRegistered(),
            permission = homeScreenState.alertPermission!!
        )
    }

}
