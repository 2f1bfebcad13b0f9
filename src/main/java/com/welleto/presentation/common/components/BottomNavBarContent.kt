/*
 * Builds one bottom navigation bar item per screen in the observed menu list. For each item it
 * decides selection from the current destination, picks a drawable or a fallback icon, and adds a
 * label only when a boolean resource allows it. A tap logs an analytics event and then navigates
 * to that screen's route. bottomNavBarItemClick sends star-projected screens down the same click
 * path. Reading menuList.value and toolbarState.value during composition recomposes the bar when
 * either one changes.
 */
package com.welleto.presentation.common.components

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import com.welleto.R
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.presentation.navigation.BottomScreens
import com.welleto.presentation.util.NoRippleInteractionSource
import com.welleto.presentation.util.logEvent

/** Items of the bottom navigation bar, one per menu entry. */
@Composable
internal fun RowScope.NavigationBarContent(
    menuList: State<List<BottomScreens<out Any>>>,
    currentRoute: NavDestination?,
    context: Context,
    navController: NavHostController,
    toolbarState: State<Boolean>,
) {
    menuList.value.forEach { screen ->
        val selected =
            currentRoute?.hierarchy?.any { it.hasRoute(screen.route::class) } == true
        // Read from a resource, so the label setting can differ by device configuration.
        val hasLabels =
            LocalContext.current.resources.getBoolean(R.bool.hasNavLabels)

        NavigationBarItem(
            selected = selected,
            onClick = { onNavItemClick(context, navController, screen) },
            icon = { NavIcon(screen, toolbarState, selected) },
            label = if (hasLabels) { { NavLabel(screen) } } else { {} },
            alwaysShowLabel = false,
            colors = getNavItemColors(),
            interactionSource = NoRippleInteractionSource(),
        )
    }
}

@Composable
private fun NavIcon(
    screen: BottomScreens<out Any>,
    toolbarState: State<Boolean>,
    selected: Boolean,
) {
    val drawableIcon = screen.getDrawableResId(selected, toolbarState.value)

    // An id of 0 counts as no drawable, so the vector defaultIcon is shown with the title as its
    // description; Color.Unspecified keeps the drawable's own colours.
    if (drawableIcon != 0) {
        Icon(
            painter = painterResource(id = drawableIcon),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    } else {
        Icon(screen.defaultIcon, contentDescription = screen.title)
    }
}

@Composable
private fun NavLabel(screen: BottomScreens<out Any>) {
    Text(text = screen.title)
}

@Composable
private fun getNavItemColors(): NavigationBarItemColors {
    // A transparent indicator, together with the ripple-free interaction source, leaves the icon
    // and label as the only signs of selection.
    return NavigationBarItemDefaults.colors(
        indicatorColor = Color.Transparent,
    )
}

private fun onNavItemClick(
    context: Context,
    navController: NavHostController,
    screen: BottomScreens<out Any>,
) {
    // The event is logged before navigation on every tap, including a tap on the tab that is
    // already selected.
    logEvent(context, AnalyticsConstants.navigation_item_click.value)
    // No navigation options are passed here.
    navController.navigate(screen.route)
}

/** A tap on a tab of the bottom bar. */
@Suppress("UNCHECKED_CAST")
internal fun bottomNavBarItemClick(context: Context, navController: NavHostController, screen: BottomScreens<*>) =
    onNavItemClick(context, navController, screen as BottomScreens<out Any>)
