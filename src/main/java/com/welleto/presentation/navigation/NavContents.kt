package com.welleto.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.welleto.presentation.ui.splashScreen.SplashScreen
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel

/** The destinations' contents that AppNavHostComposable's graph shows, one per route. */
@Composable
fun AnimatedContentScope.SplashContent() = SplashScreen()

/** The tabs' shell; inside a destination the view-model store owner is its back stack entry. */
@Composable
fun AnimatedContentScope.MainAppContent(navController: NavHostController) =
    MainAppNav((LocalViewModelStoreOwner.current as NavBackStackEntry).sharedViewModel<GuideInfoViewModel>(navController))
