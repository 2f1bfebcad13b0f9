/*
 * Immutable snapshot of the home screen: menu items, loading and logout flags, grid scroll
 * position and a permission alert.
 */
package com.welleto.presentation.common.states

import androidx.compose.foundation.lazy.grid.LazyGridState
import com.welleto.data.network.models.enums.EUserPermission

/**
 * copy() keeps the same LazyGridState instance, so the scroll position carries across state
 * updates.
 */
data class HomeScreenState(
    val homeScreenItems:List<HomeScreenMenuItemState> = emptyList(),
    val itemsLoading: Boolean = false,
    val shouldLogOut: Boolean = false,
    val gridState: LazyGridState = LazyGridState(),
    val showPermissionsAlert: Boolean = false,
    val alertPermission: EUserPermission? = null
)
