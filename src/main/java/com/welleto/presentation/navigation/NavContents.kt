package com.welleto.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.welleto.presentation.ui.splashScreen.SplashScreen

/** The destinations' contents that AppNavHostComposable's graph shows, one per route. */
@Composable
fun AnimatedContentScope.SplashContent() = SplashScreen()
