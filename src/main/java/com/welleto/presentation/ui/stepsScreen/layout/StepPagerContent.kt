/*
 * Shows lesson steps in a horizontal pager. Each page except the last is a MotionLayout, and its
 * progress follows a vertical anchored drag of the step image. The last page shows the finishing
 * step. One draggable state is shared by all pages, and its first anchor comes from the view
 * model's descriptionHidden flag. When the drag settles on an anchor, an effect writes the new
 * hidden flag back to the view model and logs an analytics event with the lesson id, lesson name
 * and current page.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import android.content.res.Configuration
import android.os.Bundle
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.MotionScene
import androidx.constraintlayout.compose.MotionLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welleto.R
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.enums.AnalyticsParams
import com.welleto.data.network.models.enums.AnchoredDraggableStepImage
import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.data.network.models.structures.ContainerSize
import com.welleto.presentation.common.states.StepSectionInfo
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.util.calculateStepContentContainerSize
import com.welleto.presentation.util.isTablet
import com.welleto.presentation.util.logEvent

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun StepPagerContent(
    pagerState: PagerState,
    steps: List<LessonStepDto>,
    sectionInfo: StepSectionInfo?,
    guideInfoViewModel: GuideInfoViewModel,
    modifier: Modifier = Modifier,
    isLocked: Boolean = false
) {
    val guideUIState by guideInfoViewModel.guideUIState.collectAsStateWithLifecycle()
    val lessonDefinitionState by guideInfoViewModel.lessonDefinitionState.collectAsStateWithLifecycle()

    val ctx = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    val density = LocalDensity.current
    val orientation = LocalConfiguration.current.orientation
    val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT

    val screenWidth = ctx.resources.displayMetrics.widthPixels.toFloat()
    val screenHeight = ctx.resources.displayMetrics.heightPixels.toFloat()

    val motionLayoutScene =
        when {
            // Tablets are checked first, so they get the expanded scenes in either orientation;
            // phones get the plain portrait or landscape scene.
            isTablet() -> if (isPortrait) R.raw.motion_scene_portrait_expanded else R.raw.motion_scene_landscape_expanded
            isPortrait -> R.raw.motion_scene
            else -> R.raw.motion_scene_landscape
        }

    val containerSize: ContainerSize =
        calculateStepContentContainerSize(
            maxWidth = screenWidth, maxHeight = screenHeight, density = density
        )

    // With no remember keys, the scene text is read once for the life of this composition, so a
    // later recomposition with a different scene choice keeps the text read first.
    val motionScene =
        remember {
            ctx.resources.openRawResource(motionLayoutScene).use { it.readBytes() }
                .toString(Charsets.UTF_8)
        }

    // This is the gap between the two anchors, from 0 to 250dp in pixels; at density 2 that is
    // 500px.
    val maxDrag = with(density) { 250.dp.toPx() }

    val dragAnchors =
        DraggableAnchors {
            AnchoredDraggableStepImage.DRAGGED_DOWN at 0f
            AnchoredDraggableStepImage.DRAGGED_UP at maxDrag
        }

    val snapDecay = rememberSplineBasedDecay<Float>()

    // The state is remembered without keys, so only the first composition's descriptionHidden,
    // anchors and density shape it.
    val draggableState =
        remember {
            AnchoredDraggableState(
                initialValue =
                    if (guideUIState.descriptionHidden) {
                        AnchoredDraggableStepImage.DRAGGED_DOWN
                    } else {
                        AnchoredDraggableStepImage.DRAGGED_UP
                    },
                anchors = dragAnchors,
                positionalThreshold = { distance: Float -> distance * 0.5f },
                velocityThreshold = { with(density) { 200.dp.toPx() } },
                snapAnimationSpec = tween(
                    durationMillis = 200, easing = LinearOutSlowInEasing
                ),
                decayAnimationSpec = snapDecay,
            )
        }

    // 1 when the image is fully dragged down, 0 when fully dragged up
    val layoutProgress =
        (1f - ((if (draggableState.offset.isNaN()) 0f else draggableState.offset) / maxDrag)).coerceIn(0f, 1f)

    // The effect restarts each time the settled anchor changes, and also runs on first
    // composition. The flow yields the state object itself, which reads no snapshot state, so each
    // launch handles one value.
    LaunchedEffect(draggableState.currentValue) {
        snapshotFlow { draggableState }.collect {
            // The bundle takes the lesson fields and the page number at the moment the effect
            // runs, not at the moment the drag began.
            val eventData =
                Bundle().apply {
                    putString(AnalyticsParams.lesson_definition_id.value, lessonDefinitionState.lessonDefinitionId)
                    putString(AnalyticsParams.lesson_name.value, lessonDefinitionState.lessonDefinitionName)
                    putString(
                        AnalyticsParams.step.value, pagerState.currentPage.toString()
                    )
                }

            when (draggableState.currentValue) {
                AnchoredDraggableStepImage.DRAGGED_DOWN -> {
                    // Writing the flag back keeps descriptionHidden in line with the anchor,
                    // because that flag seeds the initial anchor.
                    guideInfoViewModel.updateHideImgDescription(true)
                    ctx.logEvent(AnalyticsConstants.step_hide_description.value, eventData)
                }

                AnchoredDraggableStepImage.DRAGGED_UP -> {
                    guideInfoViewModel.updateHideImgDescription(false)
                    ctx.logEvent(AnalyticsConstants.step_show_description.value, eventData)
                }
            }
        }
    }


    // isLocked only blocks swiping by the user; the pager can still be moved through pagerState.
    HorizontalPager(
        state = pagerState, modifier = modifier, userScrollEnabled = !isLocked
    ) { pageIndex ->

        val currentStep = steps[pageIndex]
        // The last page index always shows the finishing step, whatever its step data holds.
        // Indexing steps above that line needs steps to have at least pageCount entries.
        val isFinishingStep = pageIndex == pagerState.pageCount - 1
        // Materials count as present whenever the materials field is non-null.
        val hasMaterials = currentStep.extraData?.extraDataMaterials != null

        // The early return skips the section label and the MotionLayout for the finishing page.
        if (isFinishingStep) {
            FinishingStep(guideInfoViewModel = guideInfoViewModel)
            return@HorizontalPager
        }

        // An empty or missing section name falls back to the resource string, a space and the
        // section number. For example, section 3 shows the resource text followed by " 3".
        val lessonSection =
            if (sectionInfo?.sectionName.isNullOrEmpty()) {
                stringResource(
                    R.string.lesson_section
                ) + " " + sectionInfo?.sectionNr
            } else {
                sectionInfo?.sectionName
            }

        // A MotionScene is built from the shared text for each page. Every page uses the same
        // layoutProgress, so all pages move together with the drag.
        MotionLayout(motionScene = run {
            MotionScene(motionScene)
        }, progress = layoutProgress, modifier = Modifier.fillMaxSize()) {
            // The shared draggable state and the coroutine scope are passed down so the section
            // content can drive and animate the drag.
            stepPagerContentSection(
                currentStep = currentStep,
                pagerState = pagerState,
                isPortrait = isPortrait,
                containerSize = containerSize,
                isLocked = isLocked,
                draggableState = draggableState,
                sectionInfo = sectionInfo,
                hasMaterials = hasMaterials,
                lessonDefinitionState = lessonDefinitionState,
                coroutineScope = coroutineScope,
                lessonSection = lessonSection
            )
        }
    }
}
