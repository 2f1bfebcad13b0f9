/*
 * Provides the activity's Compose content as a callable: it collects the update type, runs a
 * language effect once, and then draws MainScreen.
 */
package com.welleto.app.host

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState

internal class MainActivityContent(
    private val activity: MainActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val updateTypeState =
            activity.updateViewModel.updateType.collectAsState()
        LaunchedEffect(
            Unit,
            MainActivityApplyLanguageEffect(activity),
        )
        // Keyed on the current update type, so this effect restarts whenever that value changes.
        LaunchedEffect(
            updateTypeState.value,
            MainActivityApplyUpdateEffect(activity, updateTypeState),
        )
        MainScreen()
    }
}
