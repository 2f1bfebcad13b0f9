/*
 * Hosts the gallery screen. It collects gallery and comments state from a Hilt-provided
 * GalleryScreenViewModel, locks the screen orientation based on that state, and lets the user
 * switch between the personal and community tabs. A tab change first logs an analytics event and
 * then calls updateSelectedTab, and both happen only while the gallery is not loading. The content
 * itself is drawn by GalleryContentView, and the system Back press is consumed here.
 */
package com.welleto.presentation.ui.galleryScreen

import android.content.pm.ActivityInfo

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.enums.GalleryTab
import com.welleto.presentation.common.components.TopToolBar
import com.welleto.presentation.ui.galleryScreen.components.GalleryContentView
import com.welleto.presentation.ui.galleryScreen.components.GalleryPicker
import com.welleto.presentation.util.LockScreenOrientation
import com.welleto.presentation.util.isPortrait
import com.welleto.presentation.util.logEvent

@Composable
fun GalleryScreen(
    model: GalleryScreenViewModel = hiltViewModel(),
) {
    // collectAsState makes this composable recompose whenever either flow emits, so the
    // orientation lock and the selected tab follow the view model.
    val galleryState = model.galleryState.collectAsState()
    val commentsState = model.commentsState.collectAsState()
    val isPortrait = isPortrait()
    val context = LocalContext.current
    // Free rotation is allowed only in full-screen mode with comments closed. For example, opening
    // comments while in full screen switches the lock back to portrait.
    LockScreenOrientation(
        orientation = if (
            galleryState.value.isFullScreenPresented
            && !commentsState.value.isCommentsOpen
        ) {
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    )

    // Swallows the system back press on this screen
    BackHandler {
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopToolBar()
        GalleryPicker(
            selectedTab = galleryState.value.selectedTab,
            onSelectedTabChange = { newVal ->
                if (!galleryState.value.isLoading) {
                    // Each tab value maps to its own analytics event name, and the event is logged
                    // before the view model is updated.
                    when (newVal) {
                        GalleryTab.personal -> logEvent(
                            context = context,
                            eventName = AnalyticsConstants.open_personal_gallery.value
                        )

                        GalleryTab.community -> logEvent(
                            context = context,
                            eventName = AnalyticsConstants.open_community_gallery.value
                        )
                    }
                    model.updateSelectedTab(newVal)
                }
            }
        )

        if (isPortrait) {
            GalleryContentView()
        } else {
            GalleryContentView()
        }
    }
}
