/*
 * Renders the vertical control strip beside the lesson steps in landscape: an optional
 * ask-question button, previous and next arrows that move a caller-owned PagerState, and a central
 * toggle that also shows step progress. The active step and the preview-expanded flag come from
 * StepsScreenViewModel's state flow, so every click reads the values from the latest
 * recomposition. Each button logs an analytics event tagged with the lesson id and name, and all
 * four are disabled when isVisible is false.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import android.os.Bundle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.welleto.R
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.enums.AnalyticsParams
import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.presentation.common.components.FillButton
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel
import com.welleto.presentation.util.logEvent

import kotlinx.coroutines.launch

/**
 * The view model defaults to the Hilt instance scoped to the current navigation entry, so this
 * footer shares state with other composables that request the same view model there.
 */
@Composable
fun StepFooterLandscape(
    pagerState: PagerState,
    steps: List<LessonStepDto>,
    visibleAAQ: Boolean,
    lessonId: String,
    lessonName: String,
    hasAAQPermission: () -> Boolean,
    aaqPermissionAction: () -> Unit,
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    stepsScreenViewModel: StepsScreenViewModel = hiltViewModel()
) {
    // Collecting as state recomposes this footer whenever the view model publishes a new step or
    // preview flag.
    val stepsState by stepsScreenViewModel.stepsState.collectAsState()
    val navController = LocalNavController.current
    val context = LocalContext.current
    // activeStep must be a valid index into steps; an empty list or an out-of-range step throws
    // here. The shown value is that step's stepId, not its position.
    val activeState = steps[stepsState.activeStep].stepId
    val scope = rememberCoroutineScope()

    Column(
        modifier = modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The ask-question button exists only when visibleAAQ is true, and it is disabled on the
        // last page.
        if(visibleAAQ){
            FillButton(
                onClick = {
                    context.logEvent(
                        eventName = AnalyticsConstants.lesson_aaq_click.value,
                        bundle = Bundle().apply {
                            putString(AnalyticsParams.lesson_definition_id.value, lessonId)
                            putString(AnalyticsParams.lesson_name.value, lessonName)
                            // The logged step is the zero-based pager page, so the third page is
                            // sent as "2".
                            putString(AnalyticsParams.step.value, pagerState.currentPage.toString())
                        }
                    )
                    if (!hasAAQPermission()) {
                        // The event is logged before the permission check, so a click is recorded
                        // even when it only leads to the permission flow. With permission, the
                        // view model is asked to show the question dialog instead.
                        aaqPermissionAction()
                    } else stepsScreenViewModel.updateShowDialog(true)
                },
                modifier = Modifier.height(35.dp).width(44.dp),
                enabled = pagerState.currentPage != steps.size - 1 && isVisible,
                leadingIcon = ImageVector.vectorResource(R.drawable.ask_question),
            )
        }
        FillButton(
            onClick = {
                if (pagerState.currentPage == 0) {
                    // On the first page the back arrow leaves the screen instead of scrolling, and
                    // no analytics event is sent for that case.
                    navController.popBackStack()
                } else {
                    // The scroll runs in a coroutine tied to this composition, so the event below
                    // is logged without waiting for the animation to finish.
                    scope.launch { scrollToPrevious(pagerState) }
                    context.logEvent(
                        eventName = if (stepsState.isPreviewExpanded)
                            AnalyticsConstants.lesson_overview_arrow_previous.value
                        else AnalyticsConstants.lesson_arrow_previous.value,
                        bundle = Bundle().apply {
                            putString(AnalyticsParams.lesson_definition_id.value, lessonId)
                            putString(AnalyticsParams.lesson_name.value, lessonName)
                        }
                    )
                }
            },
            modifier = Modifier.width(44.dp).weight(1f),
            enabled = isVisible,
            leadingIcon = ImageVector.vectorResource(R.drawable.orientation_left),
        )
        // The event name comes from the flag before it flips, so a collapsed preview logs an open
        // event and then becomes expanded.
        FillButton(
            onClick = {
                context.logEvent(
                    eventName = if (!stepsState.isPreviewExpanded)
                        AnalyticsConstants.open_lesson_overview.value
                    else AnalyticsConstants.close_lesson_overview.value,
                    bundle = Bundle().apply {
                        putString(AnalyticsParams.lesson_definition_id.value, lessonId)
                        putString(AnalyticsParams.lesson_name.value, lessonName)
                    }
                )
                stepsScreenViewModel.updateIsPreviewExpanded(!stepsState.isPreviewExpanded)
            },
            modifier = Modifier.width(44.dp).height(80.dp),
            enabled = isVisible,
            // Current step id over the number of steps with a non-zero id
            content = {
                if (activeState == 0)
                Text("...", color = AppTheme.colors.color_secondary_100, style = AppTheme.typography.accentSmall)
                else Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This number is reached only when the active step's id is not zero; an id of
                    // zero shows an ellipsis instead.
                    Text(
                        text = activeState.toString(),
                        color = AppTheme.colors.color_secondary_100,
                        style = AppTheme.typography.accentSmall
                    )
                    HorizontalDivider(
                        thickness = 2.dp,
                        color = AppTheme.colors.color_secondary_100
                    )
                    // For steps with ids 0, 1, 2 and 3, the count below the divider is 3, so step
                    // id 2 reads as "2" over "3".
                    Text(
                        text = steps.filter { it.stepId != 0}.size.toString(),
                        color = AppTheme.colors.color_secondary_100,
                        style = AppTheme.typography.accentSmall
                    )
                }
            },
        )
        // Next is disabled on the last page, so with five steps it stops at page 4 and never
        // requests a scroll past the end.
        FillButton(
            onClick = {
                scope.launch { scrollToNext(pagerState) }

                context.logEvent(
                    eventName = if (stepsState.isPreviewExpanded)
                        AnalyticsConstants.lesson_overview_arrow_next.value
                    else AnalyticsConstants.lesson_arrow_next.value,
                    bundle = Bundle().apply {
                        putString(AnalyticsParams.lesson_definition_id.value, lessonId)
                        putString(AnalyticsParams.lesson_name.value, lessonName)
                    }
                )
            },
            modifier = Modifier.width(44.dp).weight(1f),
            enabled = pagerState.currentPage != steps.size - 1 && isVisible,
            leadingIcon = ImageVector.vectorResource(R.drawable.orientation_right),
        )
    }
}
