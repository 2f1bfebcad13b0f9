/*
 * Hosts a lesson's step pager. It reads lesson, version, guide and step state from three view
 * models, and logs analytics when the lesson opens and whenever the active step changes. Lesson
 * statistics start and stop only while the statistics permission holds: they start at launch and
 * on each resume, stop on pause and on disposal, and a final report runs after that last stop.
 * Each composition also sets system-bar visibility from orientation. It then draws the active step
 * either as a web page or as the step pager, pinning screen orientation while that step is locked.
 */
package com.welleto.presentation.ui.stepsScreen

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.enums.AnalyticsParams
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.common.viewmodels.TooltipViewModel
import com.welleto.presentation.ui.stepsScreen.layout.StepLayout
import com.welleto.presentation.ui.stepsScreen.layout.WebPageStep
import com.welleto.presentation.util.getCurrentOrientation
import com.welleto.presentation.util.isPortrait
import com.welleto.presentation.util.logEvent
import kotlinx.coroutines.flow.StateFlow

@Composable
fun StepsScreen(
    stepsScreenViewModel: StepsScreenViewModel = hiltViewModel(),
    tooltipViewModel: TooltipViewModel = hiltViewModel(),
    guideInfoViewModel: GuideInfoViewModel = hiltViewModel()
) {
    val lessonDefinitionState by guideInfoViewModel.lessonDefinitionState.collectAsState()
    val lessonVersionState by guideInfoViewModel.lessonVersionState.collectAsState()
    val guideUIState by guideInfoViewModel.guideUIState.collectAsState()
    val stepsState by stepsScreenViewModel.stepsState.collectAsState()
    val lessonStatisticsState by stepsScreenViewModel.lessonStatisticsState.collectAsState()

    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    val isPortrait = isPortrait()
    // The page count is read through a lambda, so it follows the guide's step list; with no list
    // the pager has zero pages.
    val pagerState =
        rememberPagerState(pageCount = { guideUIState.pagerSteps?.size ?: 0 }) // number of pages
    // Both helpers read the permission from the latest collected statistics state, so a change in
    // permission applies on the next call.
    fun stopIfPermitted() {
        if (lessonStatisticsState.hasSendLessonStatisticsPermission) stepsScreenViewModel.stopStatistics()
    }

    fun startIfPermitted() {
        if (lessonStatisticsState.hasSendLessonStatisticsPermission) {
            // The step count passed here is null when the guide has no step list yet.
            stepsScreenViewModel.startStatistics(
                lessonDefinitionState.lessonDefinitionId.toString(),
                guideUIState.pagerSteps?.size
            )
        }
    }

    // Runs once per entry into composition. It logs the opening, moves the pager to the step the
    // guide says to start from, and only after that scroll starts statistics.
    LaunchedEffect(Unit) {
        val bundle = Bundle().apply {
            putString(
                AnalyticsParams.lesson_definition_id.value,
                lessonDefinitionState.lessonDefinitionId
            )
            putString(AnalyticsParams.lesson_name.value, lessonDefinitionState.lessonDefinitionName)
        }
        logEvent(context, AnalyticsConstants.lesson_opened.value, bundle)
        val startingStep = guideInfoViewModel.getStartingStep()
        pagerState.scrollToPage(startingStep)

        // Only a lesson that begins at its first step takes the version's open-expanded setting;
        // starting on a later step leaves the image state as it is.
        if (startingStep == 0) {
            stepsScreenViewModel.updateIsImageExpanded(lessonVersionState.openFirstStepInExpandedMode)
        }

        startIfPermitted()
    }

    // Reruns each time the active step changes, including the first composition. The step reported
    // is the pager's current page, not the active step; with 5 pages, page 4 logs the completion
    // event and pages 0 to 3 log the other one.
    LaunchedEffect(stepsState.activeStep) {
        val bundle = Bundle().apply {
            putString(
                AnalyticsParams.lesson_definition_id.value,
                lessonDefinitionState.lessonDefinitionId
            )
            putString(AnalyticsParams.lesson_name.value, lessonDefinitionState.lessonDefinitionName)
            putString(AnalyticsParams.step.value, pagerState.currentPage.toString())
        }
        if (pagerState.currentPage == pagerState.pageCount - 1) logEvent(
            context,
            AnalyticsConstants.lesson_completed.value,
            bundle
        )
        else logEvent(context, AnalyticsConstants.lesson_last_step.value, bundle)
        tooltipViewModel.resetTooltipState()
    }
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
        stopIfPermitted()
    }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        startIfPermitted()
    }
    // Reports the lesson when the screen goes. Composed before the effect below, it is disposed after it, once the
    // clock has stopped, and reads the view model's state as it is then.
    DisposableEffect(Unit) {
        // The live wrappers read the flows' current values whenever they are accessed, so the
        // report sees the state after the later stop rather than the values collected in this
        // composition.
        StepsScreenDisposable(guideInfoViewModel, stepsScreenViewModel.lessonStatisticsState.live(), stepsScreenViewModel.stepsState.live())
    }
    // Clean up on dispose (e.g., navigating away)
    DisposableEffect(Unit) {
        onDispose {
            // Stops statistics on dispose.
            stopIfPermitted()
        }
    }

    val view = LocalView.current
    val window = (view.context as Activity).window
    val insetsController = WindowCompat.getInsetsController(window, view)
    // Runs on every composition rather than in an effect, so bar visibility is reapplied after
    // each orientation change: portrait shows both bars, while landscape hides them and lets a
    // swipe show them briefly.
    if (isPortrait) {
        insetsController.show(WindowInsetsCompat.Type.statusBars())
        insetsController.show(
            WindowInsetsCompat.Type.navigationBars()
        )
    } else {
        insetsController.hide(WindowInsetsCompat.Type.statusBars())
        insetsController.hide(WindowInsetsCompat.Type.navigationBars())
        insetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
    val pagerSteps = guideUIState.pagerSteps
    if (!pagerSteps.isNullOrEmpty()) {

        // The active step indexes the guide's list directly; the pager state is not consulted
        // here.
        val currentStep = pagerSteps[stepsState.activeStep]
        val lockInfo = stepsScreenViewModel.getStepLockInfo(currentStep.stepId)
        val isCurrentStepLocked = lockInfo.isLocked

        // While the step is locked, the activity is held at the orientation it had when the lock
        // began; once unlocked, the sensor chooses orientation freely again.
        LaunchedEffect(isCurrentStepLocked) {
            if (isCurrentStepLocked) {
                (context as Activity).requestedOrientation =
                    getCurrentOrientation(configuration)
            } else {
                (context as Activity).requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }
        }

        // A custom web page step shows its first resource's URL; without such a URL it falls back
        // to the normal step layout.
        if (currentStep.isCustomWebPageStep && currentStep.resources?.getOrNull(0)?.url != null) {
            WebPageStep(linkUrl = currentStep.resources[0]!!.url!!)
        } else {
            StepLayout(
                pagerState,
                pagerSteps,
                guideInfoViewModel,
                isCurrentStepLocked
            )
        }
    }
}

/**
 * Presents a StateFlow as a Compose State without collecting it: each read returns the flow's
 * value at that moment, and reads are not tracked for recomposition.
 */
private fun <T> StateFlow<T>.live(): State<T> = object : State<T> {
    override val value: T get() = this@live.value
}
