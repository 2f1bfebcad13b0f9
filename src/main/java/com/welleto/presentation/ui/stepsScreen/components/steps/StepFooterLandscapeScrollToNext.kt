/*
 * Animates the pager one page forward from its current page; scrollToNext builds the action and
 * runs it in the calling scope.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// Scrolls the pager forward to the next page.
internal class StepFooterLandscapeScrollToNext(
    private val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // From page 3 the target is page 4.
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }
}

internal suspend fun CoroutineScope.scrollToNext(pagerState: PagerState) =
    StepFooterLandscapeScrollToNext(pagerState)(this)
