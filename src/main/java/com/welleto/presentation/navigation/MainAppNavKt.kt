/*
 * Builds the main tabbed screen in portrait orientation around a Material3 Scaffold. One
 * remembered nav controller goes to both the bottom bar and the content, so both follow the same
 * back stack. A pinned top app bar scroll behavior is attached to the Scaffold's nested scroll,
 * which lets scrolling in the content update the shared top bar state. The content comes from
 * MainAppNavContent, and its result is applied to the Scaffold's inner padding so it stays clear
 * of the bottom bar.
 */
package com.welleto.presentation.navigation

import android.content.pm.ActivityInfo
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.presentation.common.components.BottomNavBar
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.ui.homeScreen.HomeScreen
import com.welleto.presentation.util.LockScreenOrientation
import com.welleto.presentation.util.logEvent

/**
 * The opt-in is required because rememberTopAppBarState and pinnedScrollBehavior are experimental
 * Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainAppNav(guideInfoViewModel: GuideInfoViewModel) {
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    val context = LocalContext.current
    val tabNavController = rememberNavController()

    // The state is remembered, so the bar's scroll offset survives recomposition.
    val pinnedScrollState = rememberTopAppBarState()
    val pinnedScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(state = pinnedScrollState)

    Box(modifier = Modifier.fillMaxSize()) {
        // The transparent container lets whatever is drawn behind the Box show through.
        Scaffold(
            modifier = Modifier
                .nestedScroll(pinnedScrollBehavior.nestedScrollConnection),
            bottomBar = {
                BottomNavBar(navController = tabNavController)
            },
            containerColor = Color.Transparent
        ) { innerPadding ->

            MainAppNavContent(tabNavController, context, guideInfoViewModel)(innerPadding)
        }
    }
}
