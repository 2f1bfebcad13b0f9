/*
 * Mirrors the player controller's visibility into a Compose state: true only for VISIBLE, false
 * for GONE or INVISIBLE.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView

class VideoPlayerControllerVisibilityListener(
    private val state: MutableState<Boolean>,
) : PlayerView.ControllerVisibilityListener {
    override fun onVisibilityChanged(visibility: Int) {
        state.value = visibility == View.VISIBLE
    }
}
