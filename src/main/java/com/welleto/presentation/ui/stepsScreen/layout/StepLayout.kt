/*
 * Renders one lesson step inside a pager and layers its dialogs, the image viewer and the tooltip
 * over it, each shown according to state read from three view models. The pager's current page is
 * the source of truth: an effect copies it into the guide-info and steps view models, and the step
 * shown, the tooltip list and the image are then derived from the steps view model's active step
 * index. The main layout is drawn by a ConstraintLayout closure that receives the collected states
 * wrapped with rememberUpdatedState. Dismissing an overlay only calls a view model updater, and
 * the overlay disappears once the changed flag recomposes this function.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.R
import com.welleto.data.network.models.enums.EPermissionType
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.presentation.common.components.AAQDialog
import com.welleto.presentation.common.components.ImageOverlayButton
import com.welleto.presentation.common.components.FullScreenDialog
import com.welleto.presentation.common.components.PermissionsPopup
import com.welleto.presentation.common.states.DialogType
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.common.viewmodels.TooltipViewModel
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel
import com.welleto.presentation.ui.stepsScreen.components.steps.StepFooterLandscape
import com.welleto.presentation.ui.stepsScreen.components.steps.StepFooterPortrait
import com.welleto.presentation.ui.stepsScreen.components.steps.StepPagination
import com.welleto.presentation.ui.stepsScreen.components.tooltips.Tooltip
import com.welleto.presentation.util.isTablet
import com.welleto.presentation.util.shadow

@Composable
fun StepLayout(
    pagerState: PagerState,
    steps: List<LessonStepDto>,
    guideInfoViewModel: GuideInfoViewModel,
    isLocked: Boolean = false,
    stepsScreenViewModel: StepsScreenViewModel = hiltViewModel(),
    tooltipViewModel: TooltipViewModel = hiltViewModel(),
) {

    val stepsState by stepsScreenViewModel.stepsState.collectAsState()
    val tooltipState by tooltipViewModel.tooltipState.collectAsState()
    val lessonDefinitionState by guideInfoViewModel.lessonDefinitionState.collectAsState()
    val lessonVersionState by guideInfoViewModel.lessonVersionState.collectAsState()
    val appConfigurationState by guideInfoViewModel.appConfigurationState.collectAsState()
    val guideUIState by guideInfoViewModel.guideUIState.collectAsState()

    val isPortrait =
        (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT)
    val isTablet = isTablet()
    val navController = LocalNavController.current
    val context = LocalContext.current
    // The steps list must have an entry at activeStep, so an empty list throws here even though
    // the section-info check below handles an empty list.
    val currentStep = steps[stepsState.activeStep]
    // True only on the last pager page; with pageCount 5 this holds when activeStep is 4.
    val isFinishingStep = stepsState.activeStep == pagerState.pageCount - 1
    val tooltips = currentStep.tips
    // This is null when resources is null or empty.
    val image = currentStep.resources?.firstOrNull()
    // Null when the step has no tips or clickedTooltip is outside the list, for example index 3
    // with two tips; the tooltip overlay below needs a non-null value.
    val positionTipDto = tooltips?.getOrNull(tooltipState.clickedTooltip)

    // Runs on first composition and again each time the page changes, so stepsState.activeStep
    // follows the pager. The guide-info view model is updated before the active step.
    LaunchedEffect(key1 = pagerState.currentPage) {
        guideInfoViewModel.updateLessonNavInfo(pagerState.currentPage)
        stepsScreenViewModel.updateActiveStep(pagerState.currentPage)
    }

    // Null when there are no steps or no groups; otherwise groups is non-null because of the
    // isNullOrEmpty check, so the !! cannot fail. guideUIState.hasMaterials is passed as isNext.
    val stepSectionInfo =
        if (steps.isEmpty() || lessonVersionState.groups.isNullOrEmpty()) {
            null
        } else {
            stepsScreenViewModel.getStepSectionInfo(
                steps = steps,
                groups = lessonVersionState.groups!!,
                isNext = guideUIState.hasMaterials
            )
        }

    // Status bar padding is added only in portrait; landscape fills the whole screen.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .then(
                if (isPortrait) Modifier.statusBarsPadding() else Modifier
            ),
    ) {
        // The states are passed wrapped in rememberUpdatedState, and the trailing () invokes the
        // composable that the call returns.
        StepLayoutStepLayoutInlinedConstraintLayoutClosure(
            this, isPortrait, pagerState, steps, stepSectionInfo, guideInfoViewModel, isLocked, 0, isFinishingStep,
            rememberUpdatedState(stepsState), isTablet, rememberUpdatedState(tooltipState), currentStep, context, navController,
            rememberUpdatedState(lessonDefinitionState), stepsScreenViewModel, rememberUpdatedState(appConfigurationState),
        )()
    }

    // Either flag opens the same dialog, and dismissing it clears both, so it closes whichever
    // flag opened it. The active step index is sent as lessonStepId.
    if (stepsState.showDialog || tooltipState.showAaqDialog) {
        AAQDialog(
            onDismissRequest = { stepsScreenViewModel.updateShowDialog(false); tooltipViewModel.updateShowAaqDialog(false) },
            dialogType = DialogType.aaq,
            lessonDefinitionId = lessonDefinitionState.lessonDefinitionId,
            lessonVersionId = lessonDefinitionState.lessonVersionId,
            lessonStepId = stepsState.activeStep,
        )
    }
    val currentAlert =
        guideUIState.alertPermission
    // Shown only when the flag is set and a permission is present; the flag alone shows nothing.
    if (guideUIState.showPermissionsAlert && currentAlert != null) {
        PermissionsPopup(
            onDismiss = {
                guideInfoViewModel.dismissAlert()
            },
            isUserRegistered = guideInfoViewModel.isUserRegistered(),
            permission = currentAlert,
        )
    }

    // The image is the step's first resource and may be null here.
    if (stepsState.isImageExpanded) {
        FullScreenDialog(onDismiss = { stepsScreenViewModel.updateIsImageExpanded(false) }) {
            StepLayoutExpandedImageContent(image, tooltips, currentStep, rememberUpdatedState(tooltipState), stepsScreenViewModel)()
        }
    }

    if (tooltipState.isTooltipOpen && positionTipDto != null) {
        // The overlay is inset from the system bars plus 29dp vertically, and is anchored
        // top-center in portrait and centered in landscape.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding()
                .padding(vertical = 29.dp),
            contentAlignment = if (isPortrait) Alignment.TopCenter else Alignment.Center
        ) {
            // The same tip object supplies both the content and the position. Closing also clears
            // hideIcons, so the icons become visible again.
            Tooltip(
                onClose = {
                    tooltipViewModel.updateIsTooltipOpen(false)
                    tooltipViewModel.updateHideIcons(false)

                },
                toolTipContent = positionTipDto,
                positionCoordinates = positionTipDto,
                toolTipType = positionTipDto.type,
            )

        }
    }
}
