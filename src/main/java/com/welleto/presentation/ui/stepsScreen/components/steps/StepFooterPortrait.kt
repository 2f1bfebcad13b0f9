/*
 * Draws the portrait footer under a lesson's step pager. It has a row with a previous arrow, a
 * step counter that opens and closes the lesson overview, and a next arrow, plus an optional
 * ask-a-question button. The arrows move the shared PagerState, while the counter reads the active
 * step from the view model's stepsState, so the pager and the counter rely on two separate
 * sources. Each tap logs an analytics event carrying the lesson id and name, and the event name
 * depends on isPreviewExpanded at the moment of the tap.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.R
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.enums.AnalyticsParams
import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.presentation.common.components.FillButton
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel
import com.welleto.presentation.util.logEvent
import kotlinx.coroutines.launch

/**
 * hasAAQPermission is only called when the ask-question button is clicked, so its answer is read
 * fresh on each tap; aaqPermissionAction runs in place of the dialog when that check returns
 * false.
 */
@Composable
fun StepFooterPortrait(
    pagerState: PagerState,
    steps: List<LessonStepDto>,
    showAskQuestion: Boolean,
    lessonId: String,
    lessonName: String,
    hasAAQPermission: () -> Boolean,
    aaqPermissionAction: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    model: StepsScreenViewModel = hiltViewModel(),
) {
    val stepsState = model.stepsState.collectAsState()
    val controller = LocalNavController.current
    val context = LocalContext.current

    // activeStep must be a valid index into steps, otherwise this throws while composing; the
    // counter shows this step's stepId, not the pager's current page.
    val stepId = steps[stepsState.value.activeStep].stepId
    // The scope belongs to this composition, so a scroll animation still running is cancelled when
    // the footer leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .padding(vertical = 24.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            FillButton(
                onClick = {
                    if (pagerState.currentPage == 0) {
                        controller.popBackStack()
                    } else {
                        // animateScrollToPage suspends, so it runs in the launched coroutine, and
                        // the analytics event below is logged at once rather than after the
                        // animation ends.
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(page = pagerState.currentPage - 1)
                        }
                    }
                    val bundle = Bundle().apply {
                        putString(AnalyticsParams.lesson_definition_id.value, lessonId)
                        putString(
                            AnalyticsParams.lesson_name.value,
                            lessonName
                        )
                    }
                    if (stepsState.value.isPreviewExpanded) {
                        context.logEvent(
                            AnalyticsConstants.lesson_overview_arrow_previous.value,
                            bundle
                        )
                    } else {
                        context.logEvent(AnalyticsConstants.lesson_arrow_previous.value, bundle)
                    }
                },
                modifier = Modifier
                    .height(35.dp)
                    .weight(1f),
                enabled = enabled,
                leadingIcon = ImageVector.vectorResource(R.drawable.orientation_left),
            )
            // Steps with id 0 are not counted in the total
            val stepNumberText = if (stepId == 0) "..." else {
                // For example, stepIds [0, 1, 2, 3, 0] with an active stepId of 2 give "2 | 3",
                // since both zero-id steps are dropped from the total.
                val activeSteps = steps.filter { it.stepId != 0 }
                "$stepId | ${activeSteps.size}"
            }
            FillButton(
                onClick = {
                    val bundle = Bundle().apply {
                        putString(
                            AnalyticsParams.lesson_definition_id.value,
                            lessonId
                        )
                        putString(
                            AnalyticsParams.lesson_name.value,
                            lessonName
                        )
                    }

                    if (!stepsState.value.isPreviewExpanded) {
                        context.logEvent(AnalyticsConstants.open_lesson_overview.value, bundle)
                    } else {
                        context.logEvent(
                            AnalyticsConstants.close_lesson_overview.value,
                            bundle
                        )
                    }
                    model.updateIsPreviewExpanded(!stepsState.value.isPreviewExpanded)
                },
                modifier = Modifier
                    .height(35.dp)
                    .width(98.dp),
                enabled = enabled,
                text = stepNumberText,
            )
            // Next is disabled on the last index of steps, for example on page 4 of 5 steps, which
            // assumes the pager has exactly steps.size pages; previous has no such limit because
            // page 0 pops the back stack.
            FillButton(
                onClick = {
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(page = pagerState.currentPage + 1)
                    }
                    val bundle = Bundle().apply {
                        putString(AnalyticsParams.lesson_definition_id.value, lessonId)
                        putString(AnalyticsParams.lesson_name.value, lessonName)
                    }
                    if (stepsState.value.isPreviewExpanded) {
                        context.logEvent(
                            AnalyticsConstants.lesson_overview_arrow_next.value,
                            bundle
                        )
                    } else {
                        context.logEvent(AnalyticsConstants.lesson_arrow_next.value, bundle)
                    }
                },
                modifier = Modifier
                    .height(35.dp)
                    .weight(1f),
                enabled = pagerState.currentPage != steps.size - 1 && enabled,
                leadingIcon = ImageVector.vectorResource(R.drawable.orientation_right),
            )
        }
        // This button is disabled on the last page by the same rule as the next arrow.
        if (showAskQuestion) {
            FillButton(
                onClick = {
                    val bundle = Bundle().apply {
                        putString(AnalyticsParams.lesson_definition_id.value, lessonId)
                        putString(
                            AnalyticsParams.lesson_name.value,
                            lessonName
                        )
                        // The step value is the zero-based pager page turned into a string, not
                        // the stepId shown on the counter.
                        putString(AnalyticsParams.step.value, pagerState.currentPage.toString())
                    }
                    context.logEvent(AnalyticsConstants.lesson_aaq_click.value, bundle)
                    if (!hasAAQPermission()) aaqPermissionAction()
                    else {
                        // The click event is logged whether or not permission is granted; the
                        // question dialog opens only when hasAAQPermission returns true.
                        model.updateShowDialog(true)
                    }
                },
                modifier = Modifier
                    .height(35.dp)
                    .fillMaxWidth(),
                enabled = pagerState.currentPage != steps.size - 1 && enabled,
                leadingIcon = ImageVector.vectorResource(R.drawable.ask_question),
                text = stringResource(R.string.button_ask_question),
            )
        }
    }

}
