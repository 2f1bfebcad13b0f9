/*
 * Hosts the main app's tab content: a padded Box wraps a NavHost driven by the injected
 * tabNavController, which opens on the home tab. navHostGraph supplies the graph builder and
 * registers five tab destinations that all use the same fade transitions. The class keeps the
 * controller and view model it was built with, so the same GuideInfoViewModel instance reaches the
 * home screen on every composition. Gallery and inbox use ready-made content lambdas, while home,
 * profile and inspiration build their screens inline.
 */
package com.welleto.presentation.navigation

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.ui.homeScreen.HomeScreen
import com.welleto.presentation.ui.profileScreen.ProfileScreen
import com.welleto.presentation.ui.inspirationScreen.InspirationScreen

/**
 * Build it once with the tab controller and shared dependencies, then call the instance as a
 * composable with the scaffold's padding.
 */
internal class MainAppNavContent(
    private val tabNavController: NavHostController,
    private val context: Context,
    private val guideInfoViewModel: GuideInfoViewModel,
) {
    /**
     * Declared as an operator, so an instance is called like a function; paddingValues supplies
     * the insets used in the modifier below.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The top inset is not applied; only start, end and bottom padding are used.
        val defaultMod =
            Modifier.Companion
                .padding(
                    start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
                    top = 0.dp,
                    end = paddingValues.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = paddingValues.calculateBottomPadding(),
                )
        // The Box carries the padding, so every tab inside the NavHost gets the same insets
        // without applying them itself.
        Box(modifier = defaultMod) {
            // Only the routes registered in the builder exist in this graph, so navigating this
            // controller to any other route fails at runtime.
            NavHost(
                navController = tabNavController,
                startDestination = NavItem.HomeScreen,
                builder =
                    navHostGraph(
                        context,
                        guideInfoViewModel,
                    ),
            )
        }
    }

    // Tab destinations, each fading in on enter and fading out on exit.
    private fun navHostGraph(
        context: Context,
        guideInfoViewModel: GuideInfoViewModel,
    ): NavGraphBuilder.() -> Unit =
        {
            composable<NavItem.HomeScreen>(
                enterTransition = { fadeInAnim },
                exitTransition = { fadeOutAnim },
                popEnterTransition = { fadeInAnim },
                popExitTransition = { fadeOutAnim },
            ) {
                // The home tab gets the view model held by this class rather than one scoped to
                // its back stack entry, so returning to the tab reuses the same instance.
                HomeScreen(guideInfoViewModel)
            }
            composable<NavItem.GalleryScreen>(
                enterTransition = { fadeInAnim },
                exitTransition = { fadeOutAnim },
                popEnterTransition = { fadeInAnim },
                popExitTransition = { fadeOutAnim },
                content = ComposableSingletons.MainAppNavKt.lambda_1,
            )
            composable<NavItem.ProfileScreen>(
                enterTransition = { fadeInAnim },
                exitTransition = { fadeOutAnim },
                popEnterTransition = { fadeInAnim },
                popExitTransition = { fadeOutAnim },
            ) {
                // Nothing from this class is passed to the profile and inspiration screens.
                ProfileScreen()
            }
            composable<NavItem.InboxScreen>(
                enterTransition = { fadeInAnim },
                exitTransition = { fadeOutAnim },
                popEnterTransition = { fadeInAnim },
                popExitTransition = { fadeOutAnim },
                content = ComposableSingletons.MainAppNavKt.lambda_2,
            )

            composable<NavItem.InspirationScreen>(
                enterTransition = { fadeInAnim },
                exitTransition = { fadeOutAnim },
                popEnterTransition = { fadeInAnim },
                popExitTransition = { fadeOutAnim },
            ) {
                InspirationScreen()
            }
        }
}
