/*
 * Supplies a DisposableEffect body for the steps screen that posts lesson statistics on disposal,
 * only when the statistics state grants permission. The State values are read at disposal time, so
 * they reflect the last step reached.
 */
package com.welleto.presentation.ui.stepsScreen

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import com.welleto.presentation.common.states.LessonStatisticsState
import com.welleto.presentation.common.states.StepsState
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel

internal val StepsScreenDisposable: DisposableEffectScope.(
    GuideInfoViewModel, State<LessonStatisticsState>, State<StepsState>
) -> DisposableEffectResult = { guideInfoViewModel, lessonStatisticsState, stepsState ->
    onDispose {
        // quitStep is activeStep plus one, so leaving at activeStep 2 reports quitStep 3.
        if (lessonStatisticsState.value.hasSendLessonStatisticsPermission) guideInfoViewModel.postLessonStatistics(
            LessonStatisticsState(
                lessonDefinitionId = lessonStatisticsState.value.lessonDefinitionId,
                stepsLength = lessonStatisticsState.value.stepsLength,
                quitStep = stepsState.value.activeStep + 1,
                totalSteps = lessonStatisticsState.value.totalSteps,
            )
        )
    }
}
