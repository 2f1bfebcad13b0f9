/*
 * Defines the fixed set of bottom navigation tabs as a sealed class, so each tab is a singleton
 * object pairing an icon resource id and a label string resource id with its typed navigation
 * route.
 */
package com.welleto.presentation.navigation

import com.welleto.R
import kotlinx.serialization.Serializable

/**
 * The type parameter T ties each tab to exactly one NavItem route type, and hasBadge stays false
 * unless a tab overrides it.
 */
@Serializable
sealed class BottomScreens<T>(
    val unselectedIcon: Int,
    val label: Int,
    val route : T,
    val hasBadge : Boolean = false
){
    @Serializable
    data object Home : BottomScreens<NavItem.HomeScreen>(
        unselectedIcon = R.drawable.inactive_home,
        label = R.string.tab_bar_item_home,
        route =  NavItem.HomeScreen
    )

    @Serializable
    data object Inspiration : BottomScreens<NavItem.InspirationScreen>(
        unselectedIcon = R.drawable.inactive_inspired,
        label = R.string.tab_bar_item_inspire,
        route =  NavItem.InspirationScreen
    )

    @Serializable
    data object Gallery : BottomScreens<NavItem.GalleryScreen>(
        unselectedIcon = R.drawable.inactive_gallery,
        label = R.string.tab_bar_item_gallery,
        route =  NavItem.GalleryScreen
    )

    /**
     * Inbox is the only tab here that turns hasBadge on.
     */
    @Serializable
    data object Inbox : BottomScreens<NavItem.InboxScreen>(
        unselectedIcon = R.drawable.inactive_inbox,
        label = R.string.tab_bar_item_inbox,
        route =  NavItem.InboxScreen,
        hasBadge = true,
    )

    @Serializable
    data object Profile : BottomScreens<NavItem.ProfileScreen>(
        unselectedIcon = R.drawable.inactive_profile,
        label = R.string.tab_bar_item_profile,
        route =  NavItem.ProfileScreen
    )
}
