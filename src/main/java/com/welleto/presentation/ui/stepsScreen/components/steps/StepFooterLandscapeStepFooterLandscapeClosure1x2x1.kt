package com.welleto.presentation.ui.stepsScreen.components.steps

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// Scrolls the pager back to the previous page.
internal class StepFooterLandscapeStepFooterLandscapeClosure1x2x1(
    private val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(pagerState.currentPage - 1)
    }
}

internal suspend fun CoroutineScope.scrollToPrevious(pagerState: PagerState) =
    StepFooterLandscapeStepFooterLandscapeClosure1x2x1(pagerState)(this)
