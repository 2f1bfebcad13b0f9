/*
 * Routes one untyped callback to one of four handlers chosen by classId, giving each the shared
 * Boolean state and the argument cast to the type that handler takes.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImagePainter

class VideoPlayerLambda4(
    private val state: MutableState<Boolean>,
    private val classId: Int,
) : Function1<Any?, Any> {
    /**
     * Any classId other than 0, 1 or 2 goes to the error handler; a null or mismatched argument
     * makes the cast throw.
     */
    override fun invoke(p1: Any?): Any = when (classId) {
        0 -> videoPlayerViewCreated(
            state,
            p1 as PlayerView
        )

        1 -> stepsImageLoading(state, p1 as AsyncImagePainter.State.Loading)
        2 -> stepsImageSuccess(state, p1 as AsyncImagePainter.State.Success)
        else -> stepsImageError(state, p1 as AsyncImagePainter.State.Error)
    }
}
