/*
 * Creates one remembered navigation controller and exposes it through LocalNavController to all
 * composables under AppNavHostBody.
 */
package com.welleto.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

/**
 * neverEqualPolicy treats each provided value as changed, so readers recompose whenever the
 * provider does; reading it without a provider throws.
 */
val LocalNavController = compositionLocalOf<NavHostController>(neverEqualPolicy()) {
    error("No LocalNavController provided")
}

@Composable
fun AppNavHost() {
    val navController = rememberNavController()

    CompositionLocalProvider(LocalNavController provides navController) {
        AppNavHostBody(navController = navController)
    }
}
