/*
 * Builds the app's navigation host around a NavHostController passed in at construction. Calling
 * an instance inside composition creates a NavHost whose start is the Auth subgraph, so the first
 * screen shown is that graph's start, Splash. Destinations are registered by type: each NavItem
 * class is its own route, grouped under two SubGraph routes. The same controller is handed to most
 * MainApp screens so their own navigation calls act on this host's back stack; the Auth screens
 * and a few others get no controller.
 */
package com.welleto.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navigation

/**
 * Holds the controller for the whole graph; callers that want to navigate from outside the screens
 * must use this same instance.
 */
class AppNavHostComposable(private val navController: NavHostController) {

    /**
     * Being an operator invoke, an instance is called like a function, for example
     * AppNavHostComposable(controller)() inside another composable.
     */
    @Composable
    operator fun invoke() {
        NavHost(
            navController = navController,
            startDestination = SubGraph.Auth,
            builder = {
                navGraph(navController, this)
            }
        )
    }

    companion object {

        // Pop transitions fall back to the enter/exit transitions given here.
        private fun navGraph(
            navController: NavHostController,
            navHost: NavGraphBuilder
        ) {
            // Nests a graph whose route is the SubGraph.Auth type; NavItem.Splash is registered in
            // this block, so it can serve as the start destination.
            navHost.navigation<SubGraph.Auth>(startDestination = NavItem.Splash) {
                composable<NavItem.Splash>(
                    enterTransition = { slideInAnim },
                    exitTransition = { slideOutAnim }
                ) {
                    SplashContent()
                }
                composable<NavItem.Login>(
                    enterTransition = { slideInAnim },
                    exitTransition = { slideOutAnim }
                ) {
                    LoginContent()
                }
                composable<NavItem.Signup>(
                    enterTransition = { slideInAnim },
                    exitTransition = { slideOutAnim }
                ) {
                    SignupContent()
                }
                composable<NavItem.OTPVerification>(
                    enterTransition = { slideInAnim },
                    exitTransition = { slideOutAnim }
                ) {
                    OTPVerificationContent()
                }
                composable<NavItem.ForgotPassword>(
                    enterTransition = { slideInAnim },
                    exitTransition = { slideOutAnim }
                ) {
                    ForgotPasswordContent()
                }
            }
            // Navigating to SubGraph.MainApp opens this graph at NavItem.MainApp. The graph route
            // and the screen route are different types, even though both are named MainApp.
            navHost.navigation<SubGraph.MainApp>(startDestination = NavItem.MainApp) {
                composable<NavItem.MainApp>(
                    enterTransition = { slideInAnim },
                    exitTransition = { slideOutAnim }
                ) {
                    // Receives the host's controller, so routes it navigates to resolve against
                    // both subgraphs registered here.
                    MainAppContent(
                        navController
                    )
                }
                // The only screen here with fades instead of slides; with no pop transitions
                // given, going back to or from it also fades.
                composable<NavItem.IntroductionStep>(
                    enterTransition = { fadeInAnim },
                    exitTransition = { fadeOutAnim }
                ) {
                    IntroductionStepContent(
                        navController
                    )
                }
                composable<NavItem.Steps>(
                    enterTransition = { slideInAnim },
                    exitTransition = { slideOutAnim }
                ) {
                    StepsContent(
                        navController
                    )
                }
                composable<NavItem.EndGuide>(
                    enterTransition = { slideInAnim },
                    exitTransition = { slideOutAnim }
                ) {
                    EndGuideContent(
                        navController
                    )
                }
                composable<NavItem.CreativeGuide>(
                    enterTransition = { slideInAnim },
                    exitTransition = { slideOutAnim }
                ) {
                    CreativeGuideContent(
                        navController
                    )
                }
                // Like the Auth screens, Messages is given no controller.
                composable<NavItem.Messages>(
                    enterTransition = { slideInAnim },
                    exitTransition = { slideOutAnim }
                ) {
                    MessagesContent()
                }
                composable<NavItem.RegularGuideList>(
                    enterTransition = { slideInAnim },
                    exitTransition = { slideOutAnim }
                ) {
                    RegularGuideListContent(
                        navController
                    )
                }
                composable<NavItem.RequestPermissions>(
                    enterTransition = { slideInAnim },
                    exitTransition = { slideOutAnim }
                ) {
                    RequestPermissionsContent()
                }
                // WebBrowser is registered with no arguments passed to its content, like Messages
                // and RequestPermissions.
                composable<NavItem.WebBrowser>(
                    enterTransition = { slideInAnim },
                    exitTransition = { slideOutAnim }
                ) {
                    WebBrowserContent()
                }
            }
        }
    }
}
