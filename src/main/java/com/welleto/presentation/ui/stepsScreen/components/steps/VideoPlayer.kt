/*
 * Plays a video in a media3 ExoPlayer shown through a PlayerView inside Compose, with an optional
 * mute button over it. The composable keeps the player, view, last lifecycle event and controller
 * visibility in remembered state. A DisposableEffect keyed on the URL builds each player through
 * createVideoPlayerEffect and releases it on dispose. Playing, muted and position values go to
 * StepsScreenViewModel and come back through stepsState, so a rebuilt player starts from what the
 * previous one reported.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import android.content.Context
import android.opengl.GLSurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.media3.ui.PlayerView.ControllerVisibilityListener
import com.welleto.R
import com.welleto.presentation.common.states.StepsState
import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel

/**
 * Renders one video whose playing, muted and position state is shared with StepsScreenViewModel
 * rather than held by the player alone.
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(
    videoUrl: String?,
    modifier: Modifier = Modifier,
    muted: Boolean = false,
    repeat: Boolean = false,
    playWhenReady: Boolean = false,
    showVolumeButton: Boolean = false,
    stepsScreenViewModel: StepsScreenViewModel = viewModel()
) {
    // Collected as state so that changes to mutedPlayer, isPlaying or currentPlayerPos recompose
    // this function.
    val stepsState = stepsScreenViewModel.stepsState.collectAsState()
    val context = LocalContext.current
    // Holds the live player: null before the effect has run and again after dispose, so every use
    // checks for null.
    val exoPlayer = remember { mutableStateOf<ExoPlayer?>(null) }
    // Remembered so the same view survives recomposition; each new player built by the effect is
    // attached to it.
    val playerView = remember { PlayerView(context) }
    // Starts at ON_CREATE, which the update block ignores, so nothing is paused or resumed until
    // the observer reports a real event.
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    val isControllerVisible = remember { mutableStateOf(false) }

    val lifecycleOwner = LocalLifecycleOwner.current

    // A new listener is built on every composition, but the effect only captures the one from the
    // composition where videoUrl last changed.
    val playerEventListener = object : Player.Listener {
        override fun onIsPlayingChanged(playing: Boolean) {
            stepsScreenViewModel.updateIsPlaying(playing)
        }
    }
    // A non-null mutedPlayer from the view model wins over the muted argument. For example,
    // mutedPlayer null with muted true gives 0F, and mutedPlayer false with muted true gives 1F.
    val playerVolume = if (stepsState.value.mutedPlayer ?: muted) 0F else 1F

    // Runs on first composition and each time isImageExpanded changes: it stores the player's
    // position in the view model, then seeks to the position read from stepsState.
    LaunchedEffect(stepsState.value.isImageExpanded) {
        if (exoPlayer.value != null) {
            stepsScreenViewModel.updatePlayerPosition(exoPlayer.value!!.currentPosition)
            exoPlayer.value!!.seekTo(stepsState.value.currentPlayerPos)

        }
    }

    // Only a new videoUrl disposes the old player, saving its position, and builds a fresh one;
    // changes to volume, repeat or playWhenReady alone do not rebuild it.
    DisposableEffect(videoUrl) {
        createVideoPlayerEffect(
            context = context,
            videoUrl = videoUrl,
            playerView = playerView,
            lifecycleOwner = lifecycleOwner,
            playWhenReady = playWhenReady,
            repeat = repeat,
            volume = playerVolume,
            listener = playerEventListener,
            stepsState = stepsState,
            exoPlayer = exoPlayer,
            lifecycleEvent = lifecycleEvent,
            model = stepsScreenViewModel,
            scope = this
        )
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The factory runs once. The update block reads lifecycleEvent, so it runs again whenever
        // the observer writes a new event.
        AndroidView(
            factory = {
                playerView.player = exoPlayer.value

                playerView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                playerView.setShowNextButton(false)
                playerView.setShowPreviousButton(false)
                playerView.setShowBuffering(2)
                playerView.setControllerVisibilityListener(object : ControllerVisibilityListener {
                    // The volume button's visibility follows the controller, so the two appear and
                    // disappear together.
                    override fun onVisibilityChanged(visibility: Int) {
                        isControllerVisible.value = visibility == View.VISIBLE
                    }

                })
                playerView.setControllerAnimationEnabled(false)
                playerView
            },
            update = {
                when (lifecycleEvent.value) {
                    // The safe cast skips the surface call when the video surface is not a
                    // GLSurfaceView; the player is still paused.
                    Lifecycle.Event.ON_PAUSE -> {
                        (it.videoSurfaceView as? GLSurfaceView)?.onPause()
                        it.player?.pause()
                    }

                    // Only the surface is resumed here; playback is not restarted by this branch.
                    Lifecycle.Event.ON_RESUME -> {
                        (it.videoSurfaceView as? GLSurfaceView)?.onResume()
                    }

                    else -> Unit
                }
            }

        )
        // The click handler sits on the AnimatedVisibility modifier, so the whole padded area
        // toggles sound.
        AnimatedVisibility(
            visible = isControllerVisible.value && showVolumeButton,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(bottom = 18.dp, end = 50.dp)

                .clickable {
                    // Mutes only when neither the view model nor the computed volume already means
                    // silence. Otherwise it unmutes: with mutedPlayer null and muted true,
                    // playerVolume is 0f, so the click sets volume 1f and records false.
                    if (!(stepsState.value.mutedPlayer == true) && playerVolume != 0f) {
                        // The volume is set on the player directly because playerVolume only
                        // reaches a player when the effect builds one.
                        exoPlayer.value?.volume = 0f
                        stepsScreenViewModel.updateMutedPlayer(true)

                    } else {
                        exoPlayer.value?.volume = 1f
                        stepsScreenViewModel.updateMutedPlayer(false)
                    }
                },
            enter = EnterTransition.None,
            exit = ExitTransition.None
        ) {

            // True while sound is on, so the icon shows the current state and the description
            // names the action a click performs.
            val isMuted = stepsState.value.mutedPlayer != true && playerVolume != 0f
            Icon(
                imageVector = ImageVector.vectorResource(
                    if (isMuted)
                        R.drawable.baseline_volume_up_24
                    else
                        R.drawable.baseline_volume_off_24
                ),
                contentDescription = if (isMuted) "mute video" else "unmute video", tint = Color.White
            )
        }
    }
}

/**
 * Builds and configures a player, connects it to the view, the shared state and the lifecycle, and
 * returns the handler that undoes all of this.
 */
@OptIn(UnstableApi::class)
private fun createVideoPlayerEffect(
    context: Context,
    videoUrl: String?,
    playerView: PlayerView,
    lifecycleOwner: LifecycleOwner,
    playWhenReady: Boolean,
    repeat: Boolean,
    volume: Float,
    listener: Player.Listener,
    stepsState: State<StepsState>,
    exoPlayer: MutableState<ExoPlayer?>,
    lifecycleEvent: MutableState<Lifecycle.Event>,
    model: StepsScreenViewModel,
    scope: DisposableEffectScope
): DisposableEffectResult {
    val videoPlayer = ExoPlayer.Builder(context).build().apply {
        // A non-null isPlaying from the view model overrides the argument, so a rebuilt player
        // keeps playing if the listener last reported playing.
        this.playWhenReady = stepsState.value.isPlaying ?: playWhenReady
        this.repeatMode = if (repeat) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
        this.volume = volume
        this.addListener(listener)
        // With a null URL no media item is set, and the player is prepared with nothing to play.
        videoUrl?.let {
            this.setMediaItem(
                MediaItem.fromUri(videoUrl)
            )
        }
        this.prepare()
    }
    // Needed because the view's factory may already have run while exoPlayer was still null.
    playerView.player = videoPlayer

    exoPlayer.value = videoPlayer

    val lifecycleObserver =
        LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            lifecycleEvent.value = event
        }
    // Adding the observer replays events up to the owner's current state, so a resumed screen sets
    // lifecycleEvent to ON_RESUME straight away.
    lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

    // The position is read before release, and exoPlayer is cleared so the position effect and the
    // mute button stop touching the released player.
    return scope.onDispose {
        model.updatePlayerPosition(videoPlayer.currentPosition)
        videoPlayer.release()
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        exoPlayer.value = null
    }
}

/** The form the step header and the tool-tips call: the video plays by itself where the step or its resource type says so. */
@Composable
fun VideoPlayer(
    url: String?,
    modifier: Modifier = Modifier,
    isMuted: Boolean = false,
    autoPlay: Boolean = false,
    isCurrentStep: Boolean = false,
    repeat: Boolean = false,
) = VideoPlayer(url, modifier, muted = isMuted, repeat = repeat, playWhenReady = autoPlay || isCurrentStep, showVolumeButton = true)

/** The player's effect in the form its lambda class calls: a muted video starts silent; the player goes with the effect. */
internal fun videoPlayerDisposableEffect(
    context: Context,
    url: String,
    playerView: PlayerView,
    owner: LifecycleOwner,
    playWhenReady: Boolean,
    isMuted: Boolean,
    volume: Float,
    playerEventListener: Player.Listener,
    isVideoMuted: MutableState<Boolean>,
    videoPlayerMuteOnOtherSound: MutableState<Boolean?>,
    currentPosition: MutableState<Long>,
    model: StepsScreenViewModel,
    disposableEffectScope: DisposableEffectScope,
): DisposableEffectResult = createVideoPlayerEffect(
    context, url, playerView, owner, playWhenReady, false, if (isMuted || isVideoMuted.value) 0f else volume,
    playerEventListener, mutableStateOf(model.stepsState.value), mutableStateOf(null), mutableStateOf(Lifecycle.Event.ON_CREATE),
    model, disposableEffectScope,
)

/** A new player view tells [controllerVisible] whether its controls show. */
internal fun videoPlayerViewCreated(controllerVisible: MutableState<Boolean>, playerView: PlayerView) =
    playerView.setControllerVisibilityListener(VideoPlayerControllerVisibilityListener(controllerVisible))
