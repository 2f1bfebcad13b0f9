/*
 * Builds the content lambda for the creative guide destination: it picks where GuideInfoViewModel
 * is stored, then renders CreativeGuideScreen with it.
 */
package com.welleto.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.ui.creativeGalleryScreen.CreativeGuideScreen

// Scopes the view model to the parent graph's entry when there is one, so the guide screens share it.
internal fun CreativeGuideDestination(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val parentId = backStackEntry.destination.parent?.route
    val viewModel =
        if (parentId != null) {
            // Keyed on the entry so the parent lookup runs once per entry; getBackStackEntry
            // throws if the parent graph is not on the back stack.
            val parentBackStackEntry = remember(backStackEntry) { navController.getBackStackEntry(parentId) }
            hiltViewModel<GuideInfoViewModel>(parentBackStackEntry)
        } else {
            // Without a parent graph the view model is scoped to this entry alone and is not
            // shared.
            hiltViewModel<GuideInfoViewModel>()
        }
    CreativeGuideScreen(guideInfoViewModel = viewModel)
}
