/*
 * A Function0 whose invoke runs one of two gallery actions, chosen by classId. With 0 it calls
 * confirmCommentDeletion with an error flag and the pending comment id; with 1 it calls
 * expandedGalleryViewAction with two untyped states. Both branches receive the stored
 * GalleryScreenViewModel.
 */
package com.welleto.presentation.ui.galleryScreen.components.expanded

import androidx.compose.runtime.MutableState
import com.welleto.presentation.ui.galleryScreen.GalleryScreenViewModel

// Holds two different lambdas; classId picks the one that runs.
class CommentsLambda6 private constructor(
    private val classId: Int,
    private val state: MutableState<*>,
    private val model: GalleryScreenViewModel,
    private val state1: MutableState<*>
) :
    Function0<Unit> {

    /**
     * classId 0; the casts in invoke depend on the typed parameters of this constructor.
     */
    constructor(
        showRemovedCommentError: MutableState<Boolean>,
        model: GalleryScreenViewModel,
        commentToDelete: MutableState<String?>
    ) : this(0, showRemovedCommentError, model, commentToDelete)

    /**
     * classId 1; MutableState parameters erase to the same JVM type, so the model being placed
     * first is what keeps this overload distinct from the first one.
     */
    constructor(
        model: GalleryScreenViewModel,
        state: MutableState<*>,
        state1: MutableState<*>
    ) : this(1, state, model, state1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            0 -> confirmCommentDeletion(
                state as MutableState<Boolean>,
                model,
                state1 as MutableState<String?>
            )
            else -> expandedGalleryViewAction(state, model, state1)
        }
    }
}
