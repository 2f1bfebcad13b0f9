/*
 * Suspending block that animates the pager one page forward from the page current when it runs,
 * for example from page 2 to page 3.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/** Scrolls the pager to the next page. */
internal class StepFooterPortraitStepFooterPortraitClosure1x1x4x1(
    internal val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }
}
