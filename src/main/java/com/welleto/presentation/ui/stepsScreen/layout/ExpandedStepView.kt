/*
 * Shows a step's media full screen on black: a video player for both video types, a web view for
 * web pages and a zoomable image for everything else. A close button is laid over the top-start
 * corner. The caller decides when the view shows and closes it through onDismiss.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.welleto.R
import com.welleto.data.network.models.enums.ResourceType
import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.data.network.models.response.PositionTipDto
import com.welleto.presentation.common.components.CustomWebView
import com.welleto.presentation.common.components.ImageOverlayButton
import com.welleto.presentation.common.components.ZoomableImage
import com.welleto.presentation.ui.stepsScreen.components.steps.VideoPlayer

/**
 * A step's (or a tip's) media over the whole screen: an image to zoom, a video or a web page, and a button that
 * closes the view.
 */
@Composable
fun ExpandedStepView(
    resource: String,
    resourceType: ResourceType?,
    onDismiss: () -> Unit,
    currentStep: LessonStepDto? = null,
    stepTips: List<PositionTipDto>? = null,
    currentStepTip: PositionTipDto? = null,
) {
    Box(Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
        // A null resourceType, or any type not matched here, falls through to the zoomable image.
        when (resourceType) {
            // Expanded videos always autoplay and loop; sound is muted only when a step is given
            // and marks itself muted.
            ResourceType.video, ResourceType.automaticVideo ->
                VideoPlayer(url = resource, modifier = Modifier.fillMaxSize(), isMuted = currentStep?.muted ?: false, autoPlay = true, repeat = true)
            ResourceType.webPage -> CustomWebView(Modifier.fillMaxSize(), resource)
            else -> ZoomableImage(resource)
        }
        // The button is the Box's last child, so it draws above the media; safeDrawingPadding
        // keeps it clear of system bars and cutouts before the 24 dp inset.
        ImageOverlayButton(
            modifier = Modifier.align(Alignment.TopStart).safeDrawingPadding().padding(24.dp),
            onClick = onDismiss,
            icon = ImageVector.vectorResource(R.drawable.option_close),
        )
    }
}
