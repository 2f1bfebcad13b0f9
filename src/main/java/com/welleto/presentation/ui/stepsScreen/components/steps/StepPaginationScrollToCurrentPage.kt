/*
 * Scrolls the step pagination list so the item for the current page sits centred. Portrait uses
 * the horizontal-centre helper and landscape the vertical one; scrollToCurrentPage builds the
 * action and runs it in the calling scope.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import androidx.compose.foundation.lazy.LazyListState
import com.welleto.presentation.util.animateScrollToItemHorizontalCenter
import com.welleto.presentation.util.animateScrollToItemVerticalCenter
import kotlinx.coroutines.CoroutineScope

internal class StepPaginationScrollToCurrentPage(
    private val isPortrait : Boolean,
    private val listState : LazyListState,
    private val currentPage : Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The orientation is fixed when the action is built, so after a rotation a new instance is
        // needed.
        if (isPortrait) {
            animateScrollToItemHorizontalCenter (listState, currentPage)
        } else {
            animateScrollToItemVerticalCenter (listState, currentPage)
        }
    }
}

internal suspend fun CoroutineScope.scrollToCurrentPage(isPortrait: Boolean, listState: LazyListState, currentPage: Int) =
    StepPaginationScrollToCurrentPage(isPortrait, listState, currentPage)(this)
