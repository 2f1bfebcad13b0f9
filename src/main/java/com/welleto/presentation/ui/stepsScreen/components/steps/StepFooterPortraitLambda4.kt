/*
 * Holds every argument of a footer call, including the changed and defaults bit masks, so the
 * footer can be called again later with the composer and flags that are passed to invoke.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel

/** Re-invokes the portrait (id 0) or landscape footer with its captured arguments. */
class StepFooterPortraitLambda4(
    val pagerState: PagerState,
    val list: List<*>,
    val flag: Boolean,
    val text: String,
    val secondText: String,
    val onFirst: () -> Unit,
    val onSecond: () -> Unit,
    val modifier: Modifier,
    val secondFlag: Boolean,
    val viewModel: StepsScreenViewModel,
    val changed: Int,
    val defaults: Int,
    val classId: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Id 0 selects the portrait function and any other id, not only 1, selects the landscape
        // one; both receive the captured values in the same order, followed by the composer and
        // flags.
        when (classId) {
            0 -> stepFooterPortraitRestart(
                pagerState, list, flag, text, secondText, onFirst, onSecond, modifier, secondFlag,
                viewModel, changed, defaults, composer, flags
            )
            else -> stepFooterLandscapeRestart(
                pagerState, list, flag, text, secondText, onFirst, onSecond, modifier, secondFlag,
                viewModel, changed, defaults, composer, flags
            )
        }
    }
}
