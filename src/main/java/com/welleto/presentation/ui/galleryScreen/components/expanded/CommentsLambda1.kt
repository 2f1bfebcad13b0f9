/*
 * A single Function1 class that carries one of two behaviours, fixed by the classId each public
 * constructor sets. With classId 0, invoke fills a LazyListScope through commentsListContent. With
 * any other id, it runs defaultFinishingAction with a Boolean. The fields are stored with erased
 * types, MutableState<*> or Any, and invoke restores the concrete types by casting.
 */
package com.welleto.presentation.ui.galleryScreen.components.expanded

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.ui.stepsScreen.components.steps.defaultFinishingAction

// Holds two different lambdas; classId picks the one that runs.
class CommentsLambda1 private constructor(
    private val classId: Int,
    private val context: Context,
    private val extra: Any,
    private val state: MutableState<*>,
    private val state1: MutableState<*>,
    private val state2: MutableState<*>
) :
    Function1<Any?, Unit> {

    /**
     * classId 1: extra holds the GuideInfoViewModel, state holds the step index, and state1 and
     * state2 hold the two dialog flags.
     */
    constructor(
        context: Context,
        model: GuideInfoViewModel,
        stepNumberIndex: MutableState<Int>,
        showNewRecordDialog: MutableState<Boolean?>,
        showUnsavedDataDialog: MutableState<Boolean>
    ) : this(1, context, model, stepNumberIndex, showNewRecordDialog, showUnsavedDataDialog)

    /**
     * classId 0: the arguments are reordered so that state3 lands in extra, and invoke passes them
     * back as state, context, state1, state2, state3.
     */
    constructor(
        state: MutableState<*>,
        context: Context,
        state1: MutableState<*>,
        state2: MutableState<*>,
        state3: MutableState<*>
    ) : this(0, context, state3, state, state1, state2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (classId) {
            // p1 must be a LazyListScope in this branch and a Boolean in the other; any other
            // argument type fails the cast with ClassCastException.
            0 -> commentsListContent(
                state,
                context,
                state1,
                state2,
                extra as MutableState<*>,
                p1 as LazyListScope
            )
            else -> defaultFinishingAction(
                context,
                extra as GuideInfoViewModel,
                state as MutableState<Int>,
                state1 as MutableState<Boolean?>,
                state2 as MutableState<Boolean>,
                p1 as Boolean
            )
        }
    }
}
