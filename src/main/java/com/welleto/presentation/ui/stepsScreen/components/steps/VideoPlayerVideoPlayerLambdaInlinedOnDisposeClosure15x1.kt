/*
 * Cleanup that runs when a Compose disposable effect leaves composition. It releases the player it
 * was given, saves a playback position into the view model, and detaches a lifecycle observer from
 * the owner.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel

class VideoPlayerVideoPlayerLambdaInlinedOnDisposeClosure15x1(
    private val newPlayer: ExoPlayer,
    private val model: StepsScreenViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val exoPlayerState: MutableState<ExoPlayer?>,
) : DisposableEffectResult {
    /**
     * The position is read from the player held in exoPlayerState, not from newPlayer, and that
     * state must be non-null here or the !! throws; removing the observer keeps the owner's
     * lifecycle from holding it after disposal.
     */
    override fun dispose() {
        newPlayer.release()
        // Store the player position before disposing
        model.updatePlayerPosition(exoPlayerState.value!!.currentPosition)
        // Remove the lifecycle observer
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
