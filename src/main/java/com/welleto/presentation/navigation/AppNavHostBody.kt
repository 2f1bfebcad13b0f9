package com.welleto.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/** The app's navigation graph: AppNavHostComposable's, which routes every screen. */
@Composable
fun AppNavHostBody(navController: NavHostController) = AppNavHostComposable(navController)()
