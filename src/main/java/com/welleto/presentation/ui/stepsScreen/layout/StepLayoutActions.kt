package com.welleto.presentation.ui.stepsScreen.layout

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.presentation.common.states.StepSectionInfo
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.common.viewmodels.TooltipViewModel
import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel
import com.welleto.presentation.util.composeWith

// What the step layout's dialogs, tool-tip and pager hand on, in the forms their shared lambda classes call.

/** The ask-a-question form closes. */
internal fun stepLayoutOnStepsEvent(model: StepsScreenViewModel) = model.updateShowDialog(false)

/** A tap on the overview's dimming closes the overview. */
internal fun stepLayoutContentOnStepsEvent(model: StepsScreenViewModel) = model.updateIsPreviewExpanded(false)

/** The expanded image closes. */
internal fun stepLayoutOnStepsUpdate(model: StepsScreenViewModel) = model.updateIsImageExpanded(false)

/** The expanded step view closes. */
internal fun completeExpandedStep(model: StepsScreenViewModel, step: LessonStepDto) = model.updateIsImageExpanded(false)

/** The permission alert closes. */
internal fun stepLayoutOnGuideInfo(model: GuideInfoViewModel) = model.dismissAlert()

/** The step image's drag state, as the pager watches it. */
@OptIn(ExperimentalFoundationApi::class)
internal fun stepPagerContentOnDragState(state: AnchoredDraggableState<*>) = state

/** The speed past which a drag of the step image settles at its next anchor. */
internal fun stepPagerContentOnDensity(density: Density) = with(density) { 200.dp.toPx() }

/** The web page step's close button. */
internal fun webPageStepOnNavController(navController: NavHostController) = navController.popBackStack()

/** The open tool-tip closes and the tips' icons show again. */
internal fun stepLayoutOnTooltip(model: TooltipViewModel) {
    model.updateIsTooltipOpen(false)
    model.updateHideIcons(false)
}

/** The tool-tip's expanded media closes. */
internal fun expandedStepViewOnTooltip(model: TooltipViewModel) = model.updateIsTooltipExpanded(false)

/** The step layout composed again with its arguments. */
@Suppress("UNCHECKED_CAST")
internal fun stepLayoutLambda(
    pagerState: PagerState, steps: List<*>, guideInfoViewModel: GuideInfoViewModel, isLocked: Boolean, stepsScreenViewModel: StepsScreenViewModel,
    tooltipViewModel: TooltipViewModel, changed: Int, defaults: Int, composer: Composer, flags: Int,
) = composeWith(composer, flags) {
    StepLayout(pagerState, steps as List<LessonStepDto>, guideInfoViewModel, isLocked, stepsScreenViewModel, tooltipViewModel)
}

/** The step pager composed again with its arguments. */
@Suppress("UNCHECKED_CAST")
internal fun stepPagerContentLambda(
    pagerState: PagerState, steps: List<*>, sectionInfo: StepSectionInfo?, guideInfoViewModel: GuideInfoViewModel, modifier: Modifier,
    isLocked: Boolean, changed: Int, defaults: Int, composer: Composer, flags: Int,
) = composeWith(composer, flags) {
    StepPagerContent(pagerState, steps as List<LessonStepDto>, sectionInfo, guideInfoViewModel, modifier, isLocked)
}
