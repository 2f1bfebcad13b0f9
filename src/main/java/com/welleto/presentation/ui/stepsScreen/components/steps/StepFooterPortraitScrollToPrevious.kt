/*
 * Animates the pager one page back from the page that is current when the coroutine runs, for
 * example from page 5 to page 4.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/** Scrolls the pager to the previous page. */
internal class StepFooterPortraitScrollToPrevious(
    internal val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(pagerState.currentPage - 1)
    }
}
