/*
 * Lets the destinations of one nested graph share a Hilt view model by resolving it against that
 * graph's back stack entry.
 */
package com.welleto.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// Scopes the view model to the parent navigation graph when there is one.
@Composable
inline fun <reified T : ViewModel> NavBackStackEntry.sharedViewModel(
    navController: NavHostController,
): T {
    // This is null when the destination has no parent graph or the parent graph has no route.
    val navGraphRoute = destination.parent?.route
    val viewModel: T
    if (navGraphRoute != null) {
        val parentEntry =
            remember(this) {
                // getBackStackEntry throws if the graph is not on the back stack. remember keeps
                // the lookup for this entry across recompositions.
                navController.getBackStackEntry(navGraphRoute)
            }
        viewModel = hiltViewModel<T>(parentEntry)
    } else {
        // Without a parent route, the view model is scoped to the current owner instead.
        viewModel = hiltViewModel<T>()
    }
    return viewModel
}
