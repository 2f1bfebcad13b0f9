package com.welleto.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * The destinations' contents that AppNavHostComposable's graph shows, one per route: each runs the route's lambda
 * (ComposableSingletons), closure or *Destination with the back stack entry, which inside a destination is the
 * view-model store owner and holds the route's arguments.
 */
private val entry: NavBackStackEntry
    @Composable get() = LocalViewModelStoreOwner.current as NavBackStackEntry

@Composable
fun AnimatedContentScope.SplashContent() = ComposableSingletons.AppNavHostKt.lambda_1(this, entry)

@Composable
fun AnimatedContentScope.LoginContent() = ComposableSingletons.AppNavHostKt.lambda_2(this, entry)

@Composable
fun AnimatedContentScope.SignupContent() = ComposableSingletons.AppNavHostKt.lambda_3(this, entry)

@Composable
fun AnimatedContentScope.OTPVerificationContent() = ComposableSingletons.AppNavHostKt.lambda_4(this, entry)

@Composable
fun AnimatedContentScope.ForgotPasswordContent() = ComposableSingletons.AppNavHostKt.lambda_5(this, entry)

@Composable
fun AnimatedContentScope.MessagesContent() = ComposableSingletons.AppNavHostKt.lambda_6(this, entry)

@Composable
fun AnimatedContentScope.RequestPermissionsContent() = ComposableSingletons.AppNavHostKt.lambda_7(this, entry)

@Composable
fun AnimatedContentScope.WebBrowserContent() = ComposableSingletons.AppNavHostKt.lambda_8(this, entry)

/** The tabs' shell, with the guide state the main graph shares. */
@Composable
fun AnimatedContentScope.MainAppContent(navController: NavHostController) =
    AppNavHostMainAppDestination(navController)(this, entry)

/** A lesson's introduction, with the guide state the main graph shares. */
@Composable
fun AnimatedContentScope.IntroductionStepContent(navController: NavHostController) =
    AppNavHostIntroductionStepDestination(navController)(this, entry)

/** A lesson's step player, with the guide state the main graph shares. */
@Composable
fun AnimatedContentScope.StepsContent(navController: NavHostController) =
    AppNavHostStepsDestination(navController)(this, entry)

/** A list of guides, with the guide state the main graph shares. */
@Composable
fun AnimatedContentScope.RegularGuideListContent(navController: NavHostController) =
    RegularGuideListDestination(navController)(this, entry)

/** The end of a guide, which uploads the photo of the result, with the guide state the main graph shares. */
@Composable
fun AnimatedContentScope.EndGuideContent(navController: NavHostController) =
    EndGuideDestination(navController)(this, entry)

/** A creative challenge's cover, with the guide state the main graph shares. */
@Composable
fun AnimatedContentScope.CreativeGuideContent(navController: NavHostController) =
    CreativeGuideDestination(navController)(this, entry)
