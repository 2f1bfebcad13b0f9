/*
 * Wraps a set of captured player settings and state holders as the function a Compose disposable
 * effect expects. When invoked with the effect's scope, it forwards everything to
 * videoPlayerDisposableEffect and returns that call's result unchanged. The three MutableState
 * fields are passed under different parameter names, so their order matters.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel

class VideoPlayerLambda2(
    private val context: Context,
    private val url: String,
    private val playerView: PlayerView,
    private val owner: LifecycleOwner,
    private val playWhenReady: Boolean,
    private val isMuted: Boolean,
    private val volume: Float,
    private val playerEventListener: Player.Listener,
    private val state: MutableState<Boolean>,
    private val state1: MutableState<Boolean?>,
    private val state2: MutableState<Long>,
    private val model: StepsScreenViewModel,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    /**
     * state becomes isVideoMuted, state1 becomes videoPlayerMuteOnOtherSound and state2 becomes
     * currentPosition; swapping these constructor arguments would silently pass the wrong holder.
     */
    override fun invoke(DisposableEffectScope: DisposableEffectScope): DisposableEffectResult = videoPlayerDisposableEffect(
        context = context,
        url = url,
        playerView = playerView,
        owner = owner,
        playWhenReady = playWhenReady,
        isMuted = isMuted,
        volume = volume,
        playerEventListener = playerEventListener,
        isVideoMuted = state,
        videoPlayerMuteOnOtherSound = state1,
        currentPosition = state2,
        model = model,
        disposableEffectScope = DisposableEffectScope
    )
}
