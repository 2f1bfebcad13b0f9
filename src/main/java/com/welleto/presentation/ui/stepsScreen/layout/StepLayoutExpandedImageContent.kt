/*
 * Opens the expanded view for the current step's resource and hands it the step, its tips and the
 * tip picked in the tooltip state; dismissing clears the image-expanded flag.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.welleto.presentation.common.states.TooltipState
import com.welleto.data.network.models.enums.ResourceType
import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.data.network.models.response.PositionTipDto
import com.welleto.data.network.models.response.ResourceDto
import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel

internal class StepLayoutExpandedImageContent(
    private val stepResource: ResourceDto?,
    private val stepTips: List<PositionTipDto>?,
    private val currentStep: LessonStepDto?,
    private val tooltipState: State<TooltipState>,
    private val stepsScreenViewModel: StepsScreenViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Without a resource the URL is empty and the type null, so ExpandedStepView takes its
        // image branch.
        val image = stepResource?.url ?: ""
        val resourceType: ResourceType? = stepResource?.type
        // getOrNull gives null when there are no tips or clickedTooltip is out of range, such as
        // -1.
        val currentStepTip = stepTips?.getOrNull(tooltipState.value.clickedTooltip)
        ExpandedStepView(
            resource = image,
            resourceType = resourceType,
            onDismiss = {
                stepsScreenViewModel.updateIsImageExpanded(false)
            },
            currentStep = currentStep,
            stepTips = stepTips,
            currentStepTip = currentStepTip,
        )
    }

}
