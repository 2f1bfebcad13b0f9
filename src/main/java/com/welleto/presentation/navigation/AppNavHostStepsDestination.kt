/*
 * Supplies the content for the steps destination and passes StepsScreen a GuideInfoViewModel. When
 * the enclosing graph has a route, the instance is taken from that graph's back stack entry, so it
 * outlives this destination and is shared with siblings that look it up the same way.
 */
package com.welleto.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.ui.stepsScreen.StepsScreen

internal class AppNavHostStepsDestination(
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val parentRoute = backStackEntry.destination.parent?.route
        // Shares the view model with the parent navigation graph when there is one
        val viewModel = if (parentRoute == null) {
            hiltViewModel<GuideInfoViewModel>()
        } else {
            val parentEntry = remember(backStackEntry) {
                navController.getBackStackEntry(parentRoute)
            }
            // Passing parentEntry as the owner ties the view model to the graph entry, so it is
            // cleared only when that entry leaves the back stack.
            hiltViewModel<GuideInfoViewModel>(parentEntry)
        }
        StepsScreen(guideInfoViewModel = viewModel)
    }
}
