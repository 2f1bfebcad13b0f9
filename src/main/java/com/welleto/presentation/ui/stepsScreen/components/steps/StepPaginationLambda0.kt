/*
 * Fills a lazy list with one preview row per lesson step: invoke adds items.size rows to the given
 * LazyListScope, with no key, a content-type function and a composable row builder made from the
 * stored arguments. Every row builder gets the same pager state, step list, view model, coroutine
 * scope, context and lesson state, so all rows drive one shared pager. In the shown code, both
 * switching_field branches build classes that behave the same.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import com.welleto.presentation.common.states.GuideLessonDefinitionState
import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import kotlinx.coroutines.CoroutineScope

class StepPaginationLambda0(
    private val items: List<LessonStepDto>,
    private val pagerState: PagerState,
    private val steps: List<LessonStepDto>,
    private val guideInfoViewModel: GuideInfoViewModel,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val lessonDefinitionState: State<GuideLessonDefinitionState>,
    private val switching_field: Int
) : (LazyListScope) -> Unit {

    // switching_field selects which of the two list bodies this instance runs
    override fun invoke(scope: LazyListScope) {
        // Only 0 picks the first branch; any other value, such as 1 or -3, takes the else branch.
        when (switching_field) {
            // A null key makes the list key rows by position, so a row's remembered state stays
            // with its index rather than its step if items is reordered; an empty items list adds
            // no rows.
            0 -> scope.items(
                items.size,
                null,
                StepPaginationStepPaginationLambdaInlinedItemsIndexedDefaultClosure2x2(items),
                StepPaginationStepPaginationLambdaInlinedItemsIndexedDefaultClosure2x3(
                    items, pagerState, steps, guideInfoViewModel, coroutineScope, context, lessonDefinitionState
                )
            )
            else -> scope.items(
                items.size,
                null,
                StepPaginationStepPaginationLambdaInlinedItemsIndexedDefaultClosure4x2(items),
                StepPaginationStepPaginationLambdaInlinedItemsIndexedDefaultClosure4x3(
                    items, pagerState, steps, guideInfoViewModel, coroutineScope, context, lessonDefinitionState
                )
            )
        }
    }
}
