/*
 * Renders the top area of a lesson step by showing the step's first media resource as an image,
 * web page or video, with a plain black box for any other or missing type. Over that media it may
 * draw an expand button and a lock button. Whether each button shows is computed from the step's
 * data plus state read from StepsScreenViewModel and TooltipViewModel. The expand button logs an
 * analytics event and then sets the view model's image-expanded flag, and the media here is no
 * longer drawn while that flag is on. The lock button toggles the step's image lock, and that lock
 * state both disables image zoom and hides the expand button.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import android.os.Bundle
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welleto.R
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.enums.AnalyticsParams
import com.welleto.data.network.models.enums.ResourceType
import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.presentation.common.components.ImageOverlayButton
import com.welleto.presentation.common.viewmodels.TooltipViewModel
import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel
import com.welleto.presentation.util.logEvent

/**
 * hideExpand does not remove the expand button: it fades it to transparent and makes its click do
 * nothing, so the layout stays the same.
 */
@Composable
internal fun StepHeader(
    currentStep: LessonStepDto,
    lessonDefinitionId: String,
    lessonName: String,
    hideExpand: Boolean,
    modifier: Modifier = Modifier,
    stepsViewModel: StepsScreenViewModel = viewModel(),
    tooltipViewModel: TooltipViewModel = hiltViewModel(),
) {
    val stepsState = stepsViewModel.stepsState.collectAsState()
    val tooltipState = tooltipViewModel.tooltipState.collectAsState()
    val context = LocalContext.current


    // Only the first resource is used. With null or empty resources, the type is null and the URL
    // is "", so the when below draws the black box and neither button can show.
    val mediaResource = currentStep.resources?.firstOrNull()
    val resourceType = mediaResource?.type
    val resourceUrl = mediaResource?.url ?: ""

    // Lock info is looked up by stepId on every recomposition. Its isLocked flag gates zoom and
    // the expand button, and its scale is shown as the lock button's progress.
    val stepLockInfo = stepsViewModel.getStepLockInfo(currentStep.stepId)

    val expandableTypes = setOf(
        ResourceType.image,
        ResourceType.video,
        ResourceType.automaticVideo,
        ResourceType.webPage
    )

    val hasMediaExtra = currentStep.extraData?.extraDataMaterials != null
    val hasGuidedQuestion = currentStep.extraData?.extraDataQuestion != null

    // Example: for an unlocked image step with a URL and no open tooltip, this is true. After the
    // image is locked it becomes false, while the lock button stays visible.
    val showExpandButton = resourceType in expandableTypes && resourceUrl.isNotEmpty() && !tooltipState.value.isTooltipOpen && !stepLockInfo.isLocked

    // Only plain images get a lock button. A step with extra materials or a guided question gets
    // none even when freezing is enabled. isLocked is not checked here, so a locked image can
    // still be unlocked.
    val showLockButton =
        stepsViewModel.freezeEnabled() &&
            resourceType == ResourceType.image &&
            resourceUrl.isNotEmpty() &&
            !tooltipState.value.isTooltipOpen &&
            !hasMediaExtra &&
            !hasGuidedQuestion

    // This animates between fully hidden (0) and fully shown (1) instead of switching instantly
    // when hideExpand changes.
    val buttonOpacity by
        animateFloatAsState(
            targetValue = if (hideExpand) 0f else 1f,
            label = "expand button opacity animation",
        )

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // While the image is expanded, no media is drawn in this box, but the buttons below are
        // still evaluated.
        val expanded = stepsState.value.isImageExpanded
        if (!expanded) {
            when (resourceType) {
                // Zoom changes are reported to the view model per step, which keeps the scale
                // later read back through getStepLockInfo.
                ResourceType.image -> StepsImage(
                    image = resourceUrl,
                    list = currentStep.tips,
                    modifier = Modifier.align(Alignment.Center),
                    zoomEnabled = !stepLockInfo.isLocked,
                    freezeEnabled = stepsViewModel.freezeEnabled(),
                    updateZoomScale = { scale -> stepsViewModel.updateImageScale(currentStep.stepId, scale) },
                )
                ResourceType.webPage -> WebViewLink(resourceUrl)
                // The video and automaticVideo branches differ only in autoPlay. Muted and
                // isCurrentStep fall back to false when the step leaves them null.
                ResourceType.video ->
                    VideoPlayer(
                        url = resourceUrl,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .background(color = Color.Black, shape = RectangleShape),
                        isMuted = currentStep.muted ?: false,
                        autoPlay = false,
                        isCurrentStep = currentStep.autoPlay ?: false,
                        repeat = true,
                    )
                ResourceType.automaticVideo ->
                    VideoPlayer(
                        url = resourceUrl,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .background(color = Color.Black, shape = RectangleShape),
                        isMuted = currentStep.muted ?: false,
                        autoPlay = true,
                        isCurrentStep = currentStep.autoPlay ?: false,
                        repeat = true,
                    )
                else ->
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(color = Color.Black, shape = RectangleShape),
                    )
            }
        }

        if (showExpandButton) {
            ImageOverlayButton(
                modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(start = 0.dp, top = 24.dp, end = 24.dp, bottom = 0.dp)
                        .alpha(buttonOpacity),
                onClick = onClick@{
                    // A transparent button still receives taps, so this guard stops a hidden
                    // button from logging events or expanding the image.
                    if (hideExpand) return@onClick
                    // The step id is a number and is converted to a string so it can be stored in
                    // the analytics bundle.
                    val bundle = Bundle().apply {
                        putString(AnalyticsParams.lesson_definition_id.value, lessonDefinitionId)
                        putString(AnalyticsParams.lesson_name.value, lessonName)
                        putString(AnalyticsParams.step.value, currentStep.stepId.toString())
                    }
                    logEvent(
                        context,
                        AnalyticsConstants.expand_step_image.value,
                        bundle
                    )
                    // This runs only after the event is logged. Setting the flag stops the media
                    // from being drawn in the branch above.
                    stepsViewModel.updateIsImageExpanded(true)
                },
                icon = ImageVector.vectorResource(R.drawable.option_expand),
                containerAlpha = if (resourceType == ResourceType.webPage) 0.6f else 0.1f
            )
        }
        if (showLockButton) {
            // The onClick uses the same toggle that stepHeaderAction wraps, keyed by this step's
            // id.
            LockButton(
                isLocked = stepLockInfo.isLocked,
                progress = stepLockInfo.scale,
                onClick = { stepsViewModel.toggleImageLock(currentStep.stepId) },
                modifier = Modifier.align(Alignment.BottomEnd),
            )
        }
    }
}

/** The header's lock button: locks or frees the step's image. */
internal fun stepHeaderAction(model: StepsScreenViewModel, step: LessonStepDto) = model.toggleImageLock(step.stepId)
