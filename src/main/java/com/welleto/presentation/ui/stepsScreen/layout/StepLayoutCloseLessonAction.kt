/*
 * Closes the lesson. It builds an analytics bundle from the current lesson definition and logs a
 * skipped photo on the finishing step, or a quit with the step id on any other step. It then pops
 * the back stack to the screen the guide view model names as the source.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.enums.AnalyticsParams
import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.presentation.common.states.GuideLessonDefinitionState
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.util.logEvent

internal class StepLayoutCloseLessonAction(
    private val isFinishingStep: Boolean,
    private val currentStep: LessonStepDto,
    private val context: Context,
    private val navController: NavHostController,
    private val guideInfoViewModel: GuideInfoViewModel,
    private val lessonDefinitionStateDelegate: State<GuideLessonDefinitionState>
) : () -> Unit {

    override fun invoke() {
        // The lesson state is read when the action runs, so the bundle carries the newest id and
        // name.
        val bundle = Bundle().apply {
            putString(
                AnalyticsParams.lesson_definition_id.value,
                lessonDefinitionStateDelegate.value.lessonDefinitionId
            )
            putString(
                AnalyticsParams.lesson_name.value,
                lessonDefinitionStateDelegate.value.lessonDefinitionName
            )
        }
        if (isFinishingStep) {
            context.logEvent(AnalyticsConstants.skip_photo.value, bundle)
        } else {
            bundle.putString(AnalyticsParams.step.value, currentStep.stepId.toString())
            context.logEvent(AnalyticsConstants.lesson_quit.value, bundle)
        }
        // inclusive is false, so the source screen stays and becomes the top; the event is logged
        // before this navigation.
        navController.popBackStack(guideInfoViewModel.getSrcScreen(), false)
    }
}
