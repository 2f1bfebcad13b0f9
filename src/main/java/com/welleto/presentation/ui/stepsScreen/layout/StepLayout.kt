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
import com.welleto.presentation.navigation.navigateToFinishLesson
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel
import com.welleto.presentation.ui.stepsScreen.components.steps.StepFooterLandscape
import com.welleto.presentation.ui.stepsScreen.components.steps.StepFooterPortrait
import com.welleto.presentation.ui.stepsScreen.components.steps.StepPagination
import com.welleto.presentation.ui.stepsScreen.components.tooltips.Tooltip
import com.welleto.presentation.util.isTablet
import com.welleto.presentation.util.shadow

/**
 * Lays out one lesson step: the pager, the close button, the pagination card, the footer and the
 * dialogs or tooltip for the active step. The step index comes from stepsState, and the pager page
 * is copied into it by the effect below.
 */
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
    // stepsState.activeStep must be a valid index into steps. An empty list or a stale index
    // throws here, before the isEmpty check further down runs.
    val currentStep = steps[stepsState.activeStep]
    // The last pager page counts as the finishing step. For example, with 5 pages, activeStep 4 is
    // finishing and the close button leads to the finish screen instead of going back.
    val isFinishingStep = stepsState.activeStep == pagerState.pageCount - 1
    val tooltips = currentStep.tips
    // This is null only when resources is null. A present but empty list makes first() throw.
    val image = currentStep.resources?.first()
    // getOrNull turns an out-of-range clickedTooltip into null, which keeps the tooltip overlay
    // below from showing.
    val positionTipDto = tooltips?.getOrNull(tooltipState.clickedTooltip)

    // Keyed on currentPage, so both view models hear about every page the pager settles on. Until
    // this runs, activeStep can still hold the previous page.
    LaunchedEffect(key1 = pagerState.currentPage) {
        guideInfoViewModel.updateLessonNavInfo(pagerState.currentPage)
        stepsScreenViewModel.updateActiveStep(pagerState.currentPage)
    }

    // There is no section info without steps or groups. This check is what lets groups be
    // force-unwrapped below.
    val stepSectionInfo =
        if (steps.isEmpty() || lessonVersionState.groups.isNullOrEmpty()) {
            null
        } else {
            stepsScreenViewModel.getStepSectionInfo(
                steps = steps,
                groups = lessonVersionState.groups!!,
                hasMaterials = guideUIState.hasMaterials
            )
        }

    // Status bar padding applies only in portrait. In landscape the layout reaches the top edge.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .then(
                if (isPortrait) Modifier.statusBarsPadding() else Modifier
            ),
    ) {
        val (pager, close, card, footer, navigation, overlay) = createRefs()
        val statusBarHeightGuideline = createGuidelineFromTop(24.dp)
        val startPaddingGuideline = createGuidelineFromStart(24.dp)

        StepPagerContent(
            pagerState = pagerState,
            stepSectionInfo = stepSectionInfo,
            steps = steps,
            guideInfoViewModel = guideInfoViewModel,
            modifier = if (isPortrait) {
                // In portrait the pager ends at the footer's start. In landscape it spans the full
                // width, and only its bottom stops at the footer.
                Modifier
                    .constrainAs(pager) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(footer.start)
                        bottom.linkTo(footer.top)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    }
            } else {
                Modifier
                    .constrainAs(pager) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(footer.top)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    }
            },
            isLocked = isLocked,
        )

        // The close button is hidden while a tooltip is open and whenever the step is locked.
        if (!tooltipState.isTooltipOpen) {
            if (!isLocked) { 
                ImageOverlayButton(
                    modifier = Modifier.constrainAs(close) {
                        top.linkTo(statusBarHeightGuideline)
                        start.linkTo(startPaddingGuideline)
                    },
                    onClick = {
                        if (isFinishingStep) {
                            // The permission checks run in priority order: NOT_AUTHORIZED, then
                            // NOT_SIGNED_IN, then VITE, then PAID or NONE. If no flag matches, the
                            // click does nothing. Only the PAID/NONE branch passes exportId; the
                            // others pass null.
                            if (currentStep.permissions.contains(EUserPermission.NOT_AUTHORIZED)) {
                                navController.navigateToFinishLesson(
                                    " ",
                                    EPermissionType.NOT_AUTHORIZED,
                                    null,
                                    lessonDefinitionState.lessonDefinitionId.toString(),
                                    lessonDefinitionState.lessonDefinitionName.toString(),
                                )
                            } else {
                                if (currentStep.permissions.contains(EUserPermission.NOT_SIGNED_IN)) {
                                    // A NOT_SIGNED_IN step that is also TUTORIAL finishes as VITE
                                    // rather than NOT_SIGNED_IN.
                                    if (currentStep.permissions.contains(EUserPermission.TUTORIAL)) {
                                        navController.navigateToFinishLesson(
                                            " ",
                                            EPermissionType.VITE,
                                            null,
                                            lessonDefinitionState.lessonDefinitionId.toString(),
                                            lessonDefinitionState.lessonDefinitionName.toString(),
                                        )
                                    } else {
                                        navController.navigateToFinishLesson(
                                            "",
                                            EPermissionType.NOT_SIGNED_IN,
                                            null,
                                            lessonDefinitionState.lessonDefinitionId.toString(),
                                            lessonDefinitionState.lessonDefinitionName.toString(),
                                        )
                                    }
                                } else if (currentStep.permissions.contains(EUserPermission.VITE)
                                ) {
                                    navController.navigateToFinishLesson(
                                        "",
                                        EPermissionType.VITE,
                                        null,
                                        lessonDefinitionState.lessonDefinitionId.toString(),
                                        lessonDefinitionState.lessonDefinitionName.toString(),
                                    )
                                } else if (currentStep.permissions.contains(EUserPermission.PAID) || currentStep.permissions.contains(
                                        EUserPermission.NONE)
                                ) {
                                    navController.navigateToFinishLesson(
                                        "",
                                        EPermissionType.WELLETO,
                                        lessonDefinitionState.exportId,
                                        lessonDefinitionState.lessonDefinitionId.toString(),
                                        lessonDefinitionState.lessonDefinitionName.toString(),
                                    )
                                }
                            }
                        } else {
                            // On any step other than the last, close just navigates back.
                            guideInfoViewModel.navigateBack()
                        }
                    },
                    iconResId = ImageVector.vectorResource(id = R.drawable.option_close),
                    iconTint = if (isFinishingStep) 0.6f else 0.1f,
                )
            }

        }
        // The dimming overlay fills the whole layout and sits above the pager and close button,
        // because it is composed after them. The card and pagination come later, so they stay
        // above it. Tapping it is routed to the view model without a ripple.
        if (stepsState.isPreviewExpanded) {
            Box(
                modifier = Modifier
                    .constrainAs(overlay) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .background(AppTheme.colors.color_image_overlay_primary_60)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { stepsScreenViewModel.onPreviewOverlayClick() }
            )
        }

        //Card that wraps around the pagination
        Box(
            modifier = (if (isPortrait) {
                // The card tracks the pagination's bounds. When the preview is expanded, the
                // second top link replaces the first, and the card then sits 1dp below the
                // pagination at its full width.
                Modifier.constrainAs(card) {
                    top.linkTo(navigation.top)
                    start.linkTo(navigation.start)
                    end.linkTo(navigation.end)
                    bottom.linkTo(navigation.bottom)

                    if (stepsState.isPreviewExpanded) {
                        top.linkTo(navigation.bottom, margin = 1.dp)
                        width = Dimension.fillToConstraints
                    }
                }

            } else {
                // In landscape the card sits above the pagination. When the preview is collapsed,
                // the later start link replaces the first one, and the card then starts 1dp after
                // the pagination's end.
                Modifier.constrainAs(card) {
                    start.linkTo(navigation.start)
                    bottom.linkTo(navigation.top, margin = 1.dp)

                    if (stepsState.isPreviewExpanded) {
                        end.linkTo(navigation.end)
                        width = Dimension.fillToConstraints
                    } else {

                        start.linkTo(navigation.end, margin = 1.dp)
                    }
                }
            })
                .shadow(
                    AppTheme.colors.color_system_primary_20,
                    8.dp,
                    8.dp
                )
                .background(
                    Color.White,
                    RoundedCornerShape(
                        topStart = 8.dp,
                        bottomStart = if (isPortrait) 0.dp else 8.dp,
                        topEnd = if (isPortrait) 8.dp else 0.dp,
                    )
                ),
        )

        // Pagination is composed only while the preview is expanded and steps exist. Otherwise the
        // card's navigation anchor has no placed content.
        if (stepsState.isPreviewExpanded && steps.isNotEmpty()) {
            StepPagination(
                modifier = if (isPortrait) {
                    Modifier
                        .padding(top = 24.dp)
                        .constrainAs(navigation) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                } else {
                    Modifier
                        .padding(start = 24.dp)
                        .constrainAs(navigation) {
                            start.linkTo(parent.start)
                            end.linkTo(footer.start)
                        }
                },
                pagerState = pagerState,
                steps = steps,
                guideInfoViewModel = guideInfoViewModel,
            )
        }

        // On tablets the footer starts at 30% of the width in portrait. In landscape it starts at
        // 45% plus 24dp. On phones it starts at the parent's start.
        if (isPortrait) {
            StepFooterPortrait(
                modifier = Modifier
                    .constrainAs(footer) {
                        top.linkTo(parent.top)
                        start.linkTo(
                            if (isTablet) parent.absoluteLeftPercent(0.3f) else parent.start
                        )
                        end.linkTo(parent.end)

                    }
                    .navigationBarsPadding(),
                pagerState = pagerState,
                steps = steps,
                askAQuestionAvailable = appConfigurationState.askAQuestionAvailable,
                lessonDefinitionId = lessonDefinitionState.lessonDefinitionId.toString(),
                lessonDefinitionName = lessonDefinitionState.lessonDefinitionName.toString(),
                onClickLeft = { guideInfoViewModel.previousStep() { } },
                onClickRight = { guideInfoViewModel.nextStep() { } },
                isEnabled = !isLocked
            )
        } else {
            StepFooterLandscape(
                modifier = Modifier.constrainAs(footer) {
                    top.linkTo(parent.top)
                    start.linkTo(
                        if (isTablet) parent.absoluteLeftPercent(0.45f) else parent.start,
                        margin = 24.dp
                    )
                    end.linkTo(parent.end)
                },
                pagerState = pagerState,
                steps = steps,
                askAQuestionAvailable = appConfigurationState.askAQuestionAvailable,
                lessonDefinitionId = lessonDefinitionState.lessonDefinitionId.toString(),
                lessonDefinitionName = lessonDefinitionState.lessonDefinitionName.toString(),
                onClickLeft = { guideInfoViewModel.previousStep() { } },
                onClickRight = { guideInfoViewModel.nextStep() { } },
                isEnabled = !isLocked
            )
        }

    }

    // The dialogs and the tooltip are composed after the ConstraintLayout, so they draw over the
    // whole screen rather than inside its constraints.
    if (stepsState.showDialog) {
        AAQDialog(
            onCancel = { stepsScreenViewModel.updateShowDialog(false) },
            showDialog = DialogType.aaq,
            lessonDefinitionId = lessonDefinitionState.lessonDefinitionId,
            lessonVersionId = lessonDefinitionState.lessonVersionId,
            stepIndex = stepsState.activeStep,
        )
    }
    val currentAlert =
        guideUIState.alertPermission
    // The popup needs both the flag and a non-null alert. A raised flag with no alert shows
    // nothing.
    if (guideUIState.showPermissionsAlert && currentAlert != null) {
        PermissionsPopup(
            onCancel = {
                guideInfoViewModel.dismissAlert()
            },
            isAuth = guideInfoViewModel.isUserRegistered(),
            alertState = currentAlert,
        )
    }

    // The dialog opens even when the step has no image, but then it has no content. Its own close
    // icon and dismiss both reset the expanded flag.
    if (stepsState.isImageExpanded) {
        FullScreenDialog(onDismiss = { stepsScreenViewModel.updateIsImageExpanded(false) }) {
            if (image != null) {
                TipsImageWithInfoButton(
                    image = image,
                    hasTips = !tooltips.isNullOrEmpty(),
                    promptBody = currentStep.description ?: "",
                    onIconClicked = {
                        stepsScreenViewModel.updateIsImageExpanded(false)
                    },
                )
            }
        }
    }

    // The tooltip is shown only when its index resolved to a tip. It is top-centred in portrait
    // and centred in landscape, inset from the system bars plus 29dp vertically. Closing it also
    // clears hideIcons.
    if (tooltipState.isTooltipOpen && positionTipDto != null) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding()
                .padding(vertical = 29.dp),
            contentAlignment = if (isPortrait) Alignment.TopCenter else Alignment.Center
        ) {
            Tooltip(
                onClose = {
                    tooltipViewModel.updateIsTooltipOpen(false)
                    tooltipViewModel.updateHideIcons(false)

                },
                tip = positionTipDto,
                positionTipDto = positionTipDto,
                state = positionTipDto.type,
            )

        }
    }
}
