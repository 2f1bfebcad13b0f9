/*
 * Packs the arguments for one of three footer actions into a single no-argument callback and picks
 * the action by class id when it runs. The second constructor stores two strings, a pager state,
 * two callbacks and a view model, and takes its id from the caller. The first constructor stores
 * two activity result launchers and four mutable states, and fixes the id at 2. Both constructors
 * fill the same untyped slots, so invoke must cast each slot back to the type its constructor put
 * there.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel

/**
 * Callback shared by the portrait footer (id 0), the landscape footer (id 1)
 * and the default finishing content (id 2). The captured values are kept
 * untyped and cast back according to the class id.
 */
class StepFooterPortraitLambda3 : () -> Unit {
    /**
     * Chooses the branch in invoke: 0 and 1 select the portrait and landscape next handlers, and
     * every other value, including the 2 set by the launcher constructor, selects the finishing
     * action.
     */
    val classId: Int
    val context: Context
    val first: Any
    val second: Any
    val third: Any
    val fifth: Any
    val sixth: Any
    val seventh: Any

    constructor(
        context: Context,
        launcher: ManagedActivityResultLauncher<*, *>,
        secondLauncher: ManagedActivityResultLauncher<*, *>,
        state: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>
    ) {
        classId = 2
        this.context = context
        first = launcher
        second = secondLauncher
        third = state
        fifth = secondState
        sixth = thirdState
        seventh = fourthState
    }

    constructor(
        text: String,
        secondText: String,
        pagerState: PagerState,
        context: Context,
        onFirst: () -> Unit,
        onSecond: () -> Unit,
        viewModel: StepsScreenViewModel,
        classId: Int
    ) {
        this.classId = classId
        first = text
        second = secondText
        third = pagerState
        this.context = context
        fifth = onFirst
        sixth = onSecond
        seventh = viewModel
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Each branch must match the constructor that built the object: the footer constructor
        // needs an id of 0 or 1, because any other id reaches the else branch, where casting its
        // String slot to a launcher throws ClassCastException.
        when (classId) {
            0 -> stepFooterPortraitNext(
                first as String,
                second as String,
                third as PagerState,
                context,
                fifth as () -> Unit,
                sixth as () -> Unit,
                seventh as StepsScreenViewModel
            )
            1 -> stepFooterLandscapeNext(
                first as String,
                second as String,
                third as PagerState,
                context,
                fifth as () -> Unit,
                sixth as () -> Unit,
                seventh as StepsScreenViewModel
            )
            else -> defaultFinishingContentAction(
                context,
                first as ManagedActivityResultLauncher<*, *>,
                second as ManagedActivityResultLauncher<*, *>,
                third as MutableState<*>,
                fifth as MutableState<*>,
                sixth as MutableState<*>,
                seventh as MutableState<*>
            )
        }
    }
}
