package com.welleto.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navigation

/**
 * The app's navigation graph. The full graph is AppNavHostComposable's; until every screen it routes to is in the
 * build, this body routes the screens that are.
 */
@Composable
fun AppNavHostBody(navController: NavHostController) {
    NavHost(navController = navController, startDestination = SubGraph.Auth) {
        navigation<SubGraph.Auth>(startDestination = NavItem.Splash) {
            composable<NavItem.Splash>(enterTransition = { slideInAnim }, exitTransition = { slideOutAnim }) {
                SplashContent()
            }
            composable<NavItem.Login>(enterTransition = { slideInAnim }, exitTransition = { slideOutAnim }) {
                LoginContent()
            }
            composable<NavItem.Signup>(enterTransition = { slideInAnim }, exitTransition = { slideOutAnim }) {
                SignupContent()
            }
            composable<NavItem.OTPVerification>(enterTransition = { slideInAnim }, exitTransition = { slideOutAnim }) {
                OTPVerificationContent()
            }
            composable<NavItem.ForgotPassword>(enterTransition = { slideInAnim }, exitTransition = { slideOutAnim }) {
                ForgotPasswordContent()
            }
        }
        navigation<SubGraph.MainApp>(startDestination = NavItem.MainApp) {
            composable<NavItem.MainApp>(enterTransition = { slideInAnim }, exitTransition = { slideOutAnim }) {
                MainAppContent(navController)
            }
            composable<NavItem.RequestPermissions>(enterTransition = { slideInAnim }, exitTransition = { slideOutAnim }) {
                RequestPermissionsContent()
            }
            composable<NavItem.WebBrowser>(enterTransition = { slideInAnim }, exitTransition = { slideOutAnim }) {
                WebBrowserContent()
            }
            composable<NavItem.RegularGuideList>(enterTransition = { slideInAnim }, exitTransition = { slideOutAnim }) {
                RegularGuideListContent(navController)
            }
            composable<NavItem.Messages>(enterTransition = { slideInAnim }, exitTransition = { slideOutAnim }) {
                MessagesContent()
            }
            composable<NavItem.IntroductionStep>(enterTransition = { fadeInAnim }, exitTransition = { fadeOutAnim }) {
                IntroductionStepContent(navController)
            }
            composable<NavItem.Steps>(enterTransition = { slideInAnim }, exitTransition = { slideOutAnim }) {
                StepsContent(navController)
            }
            composable<NavItem.EndGuide>(enterTransition = { slideInAnim }, exitTransition = { slideOutAnim }) {
                EndGuideContent(navController)
            }
            composable<NavItem.CreativeGuide>(enterTransition = { slideInAnim }, exitTransition = { slideOutAnim }) {
                CreativeGuideContent(navController)
            }
        }
    }
}
