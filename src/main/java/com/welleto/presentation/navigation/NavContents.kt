package com.welleto.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.welleto.presentation.ui.forgotPasswordScreen.ForgotPasswordScreen
import com.welleto.presentation.ui.loginScreen.LoginScreen
import com.welleto.presentation.ui.messagesScreen.MessagesScreen
import com.welleto.presentation.ui.otpVerification.OTPVerificationScreen
import com.welleto.presentation.ui.permissionsScreen.PermissionsScreen
import com.welleto.presentation.ui.signupScreen.SignupScreen
import com.welleto.presentation.ui.splashScreen.SplashScreen
import com.welleto.presentation.ui.webBrowserScreen.WebBrowserScreen
import androidx.navigation.NavHostController
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.ui.introductionStepScreen.IntroductionStepScreen
import com.welleto.presentation.ui.stepsScreen.StepsScreen

/** The destinations' contents that AppNavHostComposable's graph shows, one per route. */
@Composable
fun AnimatedContentScope.SplashContent() = SplashScreen()

/** The tabs' shell; inside a destination the view-model store owner is its back stack entry. */
@Composable
fun AnimatedContentScope.MainAppContent(navController: NavHostController) =
    MainAppNav((LocalViewModelStoreOwner.current as NavBackStackEntry).sharedViewModel<GuideInfoViewModel>(navController))

/** A lesson's introduction, with the guide state the main graph shares. */
@Composable
fun AnimatedContentScope.IntroductionStepContent(navController: NavHostController) =
    IntroductionStepScreen((LocalViewModelStoreOwner.current as NavBackStackEntry).sharedViewModel<GuideInfoViewModel>(navController))

/** A lesson's step player, with the guide state the main graph shares. */
@Composable
fun AnimatedContentScope.StepsContent(navController: NavHostController) =
    StepsScreen(guideInfoViewModel = (LocalViewModelStoreOwner.current as NavBackStackEntry).sharedViewModel<GuideInfoViewModel>(navController))

/** The end of a guide, which uploads the photo of the result; the guide state is the main graph's. */
@Composable
fun AnimatedContentScope.EndGuideContent(navController: NavHostController) =
    EndGuideDestination(navController)(this, LocalViewModelStoreOwner.current as NavBackStackEntry)

/** A creative challenge's cover; the guide state is the main graph's. */
@Composable
fun AnimatedContentScope.CreativeGuideContent(navController: NavHostController) =
    CreativeGuideDestination(navController)(this, LocalViewModelStoreOwner.current as NavBackStackEntry)

@Composable
fun AnimatedContentScope.LoginContent() = LoginScreen()

/** Inside a destination the view-model store owner is its back stack entry, which holds the route's arguments. */
@Composable
fun AnimatedContentScope.SignupContent() {
    val navArgs: NavItem.Signup = (LocalViewModelStoreOwner.current as NavBackStackEntry).toRoute<NavItem.Signup>()
    SignupScreen(navArgs.isExternalRegistration, navArgs.externalRegistrationUrl)
}

@Composable
fun AnimatedContentScope.OTPVerificationContent() {
    val navArgs: NavItem.OTPVerification = (LocalViewModelStoreOwner.current as NavBackStackEntry).toRoute<NavItem.OTPVerification>()
    OTPVerificationScreen(navArgs.email, navArgs.username, navArgs.password, navArgs.resendCooldown)
}

@Composable
fun AnimatedContentScope.ForgotPasswordContent() = ForgotPasswordScreen()

@Composable
fun AnimatedContentScope.RequestPermissionsContent() = PermissionsScreen()

@Composable
fun AnimatedContentScope.WebBrowserContent() =
    WebBrowserScreen((LocalViewModelStoreOwner.current as NavBackStackEntry).toRoute<NavItem.WebBrowser>().linkUrl)

/** A list of guides; the guide view model is shared across the main graph, as MainAppContent shares it. */
@Composable
fun AnimatedContentScope.RegularGuideListContent(navController: NavHostController) =
    RegularGuideListDestination(navController)(this, LocalViewModelStoreOwner.current as NavBackStackEntry)

@Composable
fun AnimatedContentScope.MessagesContent() =
    MessagesScreen((LocalViewModelStoreOwner.current as NavBackStackEntry).toRoute<NavItem.Messages>().userQuestionId)
