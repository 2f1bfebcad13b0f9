/*
 * Builds the composable row for one lesson step. It reads the step at index and passes PreviewBox
 * the shared pager state, an action lambda, the index, that step, the full steps list and the view
 * model. When the action runs, it scrolls the pager to this row's index and logs an analytics
 * event with the lesson definition's id and name.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.enums.AnalyticsParams
import com.welleto.presentation.common.states.GuideLessonDefinitionState
import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.util.logEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StepPaginationStepPaginationLambdaInlinedItemsIndexedDefaultClosure2x3(
    private val items: List<LessonStepDto>,
    private val pagerState: PagerState,
    private val steps: List<LessonStepDto>,
    private val guideInfoViewModel: GuideInfoViewModel,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val lessonDefinitionState: State<GuideLessonDefinitionState>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val lessonStepDto = items[index]
        val pagerState = this.pagerState
        PreviewBox(pagerState, {
            // launch returns at once, so the event below is logged before the scroll completes;
            // scrollToPage jumps to the page without animating.
            coroutineScope.launch { pagerState.scrollToPage(index) }
            val bundle = Bundle()
            // lessonDefinitionState.value is read each time the action runs, not when the row is
            // composed, so the bundle holds the current id and name.
            bundle.putString(AnalyticsParams.lesson_definition_id.value, lessonDefinitionState.value.lessonDefinitionId)
            bundle.putString(AnalyticsParams.lesson_name.value, lessonDefinitionState.value.lessonDefinitionName)
            logEvent(context, AnalyticsConstants.lessons_overview_step_open.value, bundle)
        }, index, lessonStepDto, steps, guideInfoViewModel)
    }
}
