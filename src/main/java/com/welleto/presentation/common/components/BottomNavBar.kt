package com.welleto.presentation.common.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.welleto.R
import com.welleto.presentation.common.viewmodels.ToolbarViewModel
import com.welleto.presentation.navigation.BottomScreens
import com.welleto.presentation.theme.AppTheme

/** The main app's tab bar: the tabs of [ToolbarViewModel.menuList]; the Inbox tab changes while there is unread mail. */
@Composable
fun BottomNavBar(navController: NavHostController, toolbarViewModel: ToolbarViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val menuList = toolbarViewModel.menuList.collectAsStateWithLifecycle()
    val toolbarState = toolbarViewModel.toolbarState.collectAsStateWithLifecycle()
    val hasUnread = remember {
        derivedStateOf { toolbarState.value.unreadMessageThreadsCount + toolbarState.value.unreadNotificationsCount > 0 }
    }
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination

    // The unread counts are fetched again on every tab change.
    LaunchedEffect(currentRoute) { toolbarViewModel.getInboxStatus() }

    NavigationBar(containerColor = AppTheme.colors.color_system_primary_contrast_100) {
        NavigationBarContent(menuList, currentRoute, context, navController, hasUnread)
    }
}

/**
 * The tab's drawable: the badge (inbox_messages) on a badged tab while there is unread mail, else the active one when
 * selected and the inactive one otherwise. 0 where the app has none (the selected Inspiration and Inbox tabs): the tab
 * then shows [defaultIcon].
 */
internal fun BottomScreens<*>.getDrawableResId(selected: Boolean, hasUnread: Boolean): Int = when {
    hasBadge && hasUnread -> R.drawable.inbox_messages
    !selected -> unselectedIcon
    this == BottomScreens.Home -> R.drawable.active_home
    this == BottomScreens.Gallery -> R.drawable.active_gallery
    this == BottomScreens.Profile -> R.drawable.active_profile
    else -> 0
}

internal val BottomScreens<*>.defaultIcon: ImageVector
    get() = when (this) {
        BottomScreens.Home -> Icons.Filled.Home
        BottomScreens.Inspiration -> Icons.Filled.Star
        BottomScreens.Gallery -> Icons.Filled.Face
        BottomScreens.Inbox -> Icons.Filled.Email
        BottomScreens.Profile -> Icons.Filled.Person
    }

internal val BottomScreens<*>.title: String
    @Composable get() = stringResource(label)
