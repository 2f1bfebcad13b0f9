/*
 * Shows a remote image, loaded from the given string, in a box that can be pinched or
 * double-tapped to zoom. A centered loading indicator covers the image while it loads. Image load
 * callbacks write a remembered flag, and that flag decides whether the indicator is drawn.
 */
package com.welleto.presentation.common.components

import android.content.res.Configuration

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration

import coil.compose.AsyncImage

import net.engawapg.lib.zoomable.ZoomState
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.toggleScale
import net.engawapg.lib.zoomable.zoomable

@Composable
fun ZoomableImage(image: String) {
    // Wrap our content in a Box and pass the `zoomState` to the
    // `zoomable` modifier.
    val zoomState = rememberZoomState()
    // Reading the configuration here means a rotation recomposes with the new orientation.
    val configuration = LocalConfiguration.current
    // In portrait the square is sized from the width first; otherwise it is sized from the height
    // first.
    val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    // With neverEqualPolicy every write counts as a change, even if the value is the same.
    val isImageLoading = remember { mutableStateOf(false, neverEqualPolicy()) }
    // The zoom gestures sit on the whole box, so they scale the image drawn inside it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .aspectRatio(1f, !isPortrait)
            .zoomable(
                zoomState,
                onDoubleTap = { position ->
                    // Handle double tap to toggle the zoom scale at the tapped position
                    zoomState.toggleScale(position)
                },
            ),
        contentAlignment = Alignment.TopStart,
    ) {

        // Success and error both clear the flag, so a failed load doesn't leave the spinner
        // running; Crop fills the box by trimming the edges.
        AsyncImage(
            model = image,
            contentDescription = "step image",
            modifier = Modifier.fillMaxSize(),
            onLoading = {
                isImageLoading.value = true
            },
            onSuccess = {
                isImageLoading.value = false
            },
            onError = {
                isImageLoading.value = false
            },
            contentScale = ContentScale.Crop
        )
        // Drawn after the image, so the indicator sits on top of it.
        if (isImageLoading.value) {
            LoadingIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

/** A double tap zooms in two and a half times at the tapped point, or back out. */
suspend fun ZoomState.toggleScale(position: Offset) = toggleScale(2.5f, position)
