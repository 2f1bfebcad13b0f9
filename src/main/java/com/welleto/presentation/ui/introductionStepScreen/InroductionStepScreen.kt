/*
 * Shows a full-screen guide introduction locked to portrait, with a cover image under a dark
 * gradient, a header at the top and a description at the bottom. The lesson version and guide UI
 * flows from GuideInfoViewModel are collected as Compose state, so the screen redraws when either
 * changes. A permissions popup appears over the content only while the UI state asks for it and
 * names a permission.
 */
package com.welleto.presentation.ui.introductionStepScreen

import android.content.pm.ActivityInfo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.welleto.presentation.common.components.PermissionsPopup
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.introductionStepScreen.components.IntroDescription
import com.welleto.presentation.ui.introductionStepScreen.components.IntroHeader
import com.welleto.presentation.util.LockScreenOrientation

@Composable
fun IntroductionStepScreen(
    model: GuideInfoViewModel = hiltViewModel()
) {
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    val lessonVersionState by model.lessonVersionState.collectAsState()
    val guideUIState by model.guideUIState.collectAsState()

    // The null check is what keeps the non-null assertion passed to the popup from throwing;
    // dismissing goes back through the view model.
    if (guideUIState.showPermissionsAlert && guideUIState.alertPermission != null) {
        PermissionsPopup(
            { model.dismissAlert() },
            model.isUserRegistered(),
            guideUIState.alertPermission!!
        )
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        val coverOverlay = Brush.verticalGradient(
            listOf(
                AppTheme.colors.color_image_overlay_primary_20,
                AppTheme.colors.color_image_overlay_primary_60,
            )
        )

        // The portrait image is used unless it is null or empty, in which case the landscape image
        // is loaded instead; matchParentSize fills the Box without changing the Box's own size.
        AsyncImage(
            model = lessonVersionState.portraitImage?.takeIf { it.isNotEmpty() } ?: lessonVersionState.landscapeImage,
            contentDescription = "guide cover image",
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .drawBehind {
                    // The gradient is drawn behind the column's children but above the image; it
                    // comes before the padding modifiers, so it covers the full screen, insets
                    // included.
                    drawRect(coverOverlay)
                }
                .safeDrawingPadding()
                .padding(24.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // With SpaceBetween, the header sits at the top and the description at the bottom of
            // the padded area.
            IntroHeader(model)
            IntroDescription(model)
        }
    }
}
