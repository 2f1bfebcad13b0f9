package com.welleto.presentation.ui.stepsScreen.components.steps

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Callback shared by the footers: class id 0 goes to the portrait handler, any other id to the landscape one. */
class StepFooterPortraitLambda2(
    val scope: CoroutineScope,
    val firstText: String,
    val secondText: String,
    val context: Context,
    val pagerState: PagerState,
    val state: MutableState<*>,
    val classId: Int
) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> stepFooterPortraitPrevious(scope, firstText, secondText, context, pagerState, state)
            else -> stepFooterLandscapePrevious(scope, firstText, secondText, context, pagerState, state)
        }
    }
}
