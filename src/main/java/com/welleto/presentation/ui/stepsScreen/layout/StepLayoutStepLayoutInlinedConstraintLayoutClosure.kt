/*
 * Composes the children of a constraint-based steps screen and ties each child to a reference made
 * from the enclosing ConstraintLayoutScope, using isPortrait to choose portrait or landscape
 * constraints. The pager, the footer background and the footer are always emitted. The close
 * button, the dimming overlay and the pagination preview appear only for certain tooltip, lock and
 * preview-expanded values, which are read from State holders during composition. Most constraint
 * objects are built through remember with explicit keys, while the portrait pager and portrait
 * preview constraints are written inline. Click handlers are small callable objects that receive
 * the view models, context and navigation controller they need.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavHostController

import com.welleto.R
import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.presentation.common.components.ImageOverlayButton
import com.welleto.presentation.common.states.AppConfigurationState
import com.welleto.presentation.common.states.GuideLessonDefinitionState
import com.welleto.presentation.common.states.StepSectionInfo
import com.welleto.presentation.common.states.StepsState
import com.welleto.presentation.common.states.TooltipState
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel
import com.welleto.presentation.ui.stepsScreen.components.steps.StepFooterLandscape
import com.welleto.presentation.ui.stepsScreen.components.steps.StepFooterPortrait
import com.welleto.presentation.ui.stepsScreen.components.steps.StepPagination
import com.welleto.presentation.util.shadow

import kotlinx.coroutines.channels.Channel

/**
 * Content of the steps screen ConstraintLayout: pager, close button, preview overlay,
 * footer background, pagination preview and footer.
 *
 * After composition a side effect hands the rebuilt constraints to the layout.
 */
internal class StepLayoutStepLayoutInlinedConstraintLayoutClosure(
    private val scope: ConstraintLayoutScope,
    private val isPortrait: Boolean,
    private val pagerState: PagerState,
    private val steps: List<LessonStepDto>,
    private val sectionInfo: StepSectionInfo?,
    private val guideInfoViewModel: GuideInfoViewModel,
    private val isLocked: Boolean,
    @Suppress("UNUSED_PARAMETER") dirty: Int,
    private val isFinishingStep: Boolean,
    private val stepsState: State<StepsState>,
    private val isTablet: Boolean,
    private val tooltipState: State<TooltipState>,
    private val currentStep: LessonStepDto,
    private val context: Context,
    private val navController: NavHostController,
    private val lessonDefinitionState: State<GuideLessonDefinitionState>,
    private val stepsScreenViewModel: StepsScreenViewModel,
    private val appConfiguration: State<AppConfigurationState>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The refs are destructured by position, so reordering these names silently changes which
        // child gets which constraints. stepPagination is the footer's reference, not the
        // reference used by StepPagination, and several other children anchor to it.
        val (stepPager, closeButton, footerBackground, stepPagination, stepPreview, previewOverlay) =
            scope.createRefs()
        // These guidelines, 24.dp in from the top and from the start, position only the close
        // button and also serve as its remember keys.
        val topGuideline = scope.createGuidelineFromTop(24.dp)
        val startGuideline = scope.createGuidelineFromStart(24.dp)

        // In portrait the pager spans the full width and fills the height from the parent top down
        // to the footer, because both dimensions use fillToConstraints.
        val modifier =
            if (isPortrait) {
                with(scope) {
                    Modifier
                        .constrainAs(stepPager) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // The pager's bottom links to the footer's reference, so a taller
                            // footer leaves less height for the pager.
                            bottom.linkTo(stepPagination.top)
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        }
                }
            } else {
                // A new landscape constraint object is made only when the footer reference
                // changes; otherwise the same instance is reused across recompositions.
                val constraints = remember(stepPagination) { StepLayoutLandscapePagerConstraints(stepPagination) }
                with(scope) {
                    Modifier
                        .constrainAs(stepPager, constraints)
                }
            }

        StepPagerContent(
            pagerState,
            steps,
            sectionInfo,
            guideInfoViewModel,
            modifier,
            isLocked,
        )

        // The close button is omitted entirely while a tooltip is open or the lesson is locked, so
        // its reference gets no child in those cases.
        if (!tooltipState.value.isTooltipOpen && !isLocked) {
            val constraints =
                remember(topGuideline, startGuideline) {
                    StepLayoutCloseButtonConstraints(topGuideline, startGuideline)
                }
            // On the finishing step the button container is drawn at 0.6 alpha, which is more
            // opaque than the 0.1 used on other steps.
            ImageOverlayButton(
                modifier = with(scope) { Modifier.constrainAs(closeButton, constraints) },
                onClick = StepLayoutCloseLessonAction(
                    isFinishingStep,
                    currentStep,
                    context,
                    navController,
                    guideInfoViewModel,
                    lessonDefinitionState,
                ),
                icon = ImageVector.vectorResource(id = R.drawable.option_close),
                containerAlpha = if (isFinishingStep) 0.6f else 0.1f,
            )
        }

        // While the preview is expanded, a full overlay is drawn with the 60 overlay colour.
        // Tapping it runs the collapse action, and the null indication means no ripple is shown.
        if (stepsState.value.isPreviewExpanded) {
            Box(
                modifier = with(scope) { Modifier.constrainAs(previewOverlay, StepLayoutPreviewOverlayConstraints) }
                    .background(
                        color = AppTheme.colors.color_image_overlay_primary_60,
                        shape = RectangleShape,
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = StepLayoutCollapsePreviewAction(stepsScreenViewModel),
                    ),
            )
        }

        // The footer background constraints are keyed on the stepsState holder rather than its
        // value, so a new StepsState value alone does not rebuild the object, which receives the
        // holder itself.
        val footerModifier =
            if (isPortrait) {
                val constraints =
                    remember(stepsState, stepPreview, stepPagination) {
                        StepLayoutPortraitFooterBackgroundConstraints(stepPreview, stepPagination, stepsState)
                    }
                with(scope) { Modifier.constrainAs(footerBackground, constraints) }
            } else {
                val constraints =
                    remember(stepsState, stepPreview, stepPagination) {
                        StepLayoutLandscapeFooterBackgroundConstraints(stepPreview, stepPagination, stepsState)
                    }
                with(scope) { Modifier.constrainAs(footerBackground, constraints) }
            }

        // The background is a white box with a shadow. In portrait its top two corners are
        // rounded, and in landscape its two start corners are rounded.
        Box(
            modifier = footerModifier
                .shadow(
                    AppTheme.colors.color_system_primary_20,
                    8.dp,
                    8.dp,
                )
                .background(
                    color = Color.White,
                    shape = if (isPortrait) {
                        RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 8.dp,
                        )
                    } else {
                        RoundedCornerShape(
                            topStart = 8.dp,
                            bottomStart = 8.dp,
                        )
                    },
                ),
        )

        // The preview needs both an expanded flag and at least one step. With an empty step list
        // nothing is drawn even when expanded, and the stepPreview reference stays unused.
        if (stepsState.value.isPreviewExpanded && steps.isNotEmpty()) {
            val paginationModifier =
                if (isPortrait) {
                    with(scope) {
                        Modifier
                            .padding(top = 24.dp)
                            .constrainAs(stepPreview) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                bottom.linkTo(stepPagination.top)
                                width = Dimension.fillToConstraints
                                // The portrait preview has a fixed 144.dp height, spans the parent
                                // width and sits directly above the footer.
                                height = Dimension.value(144.dp)
                            }
                    }
                } else {
                    // In landscape the preview constraints are remembered per footer reference,
                    // and the preview is padded 24.dp from the start instead of from the top.
                    val constraints =
                        remember(stepPagination) { StepLayoutLandscapePreviewConstraints(stepPagination) }
                    with(scope) {
                        Modifier
                            .padding(start = 24.dp)
                            .constrainAs(stepPreview, constraints)
                    }
                }

            StepPagination(
                paginationModifier,
                pagerState,
                steps,
                guideInfoViewModel,
            )
        }

        // Each footer variant is constrained through stepPagination. Only the portrait footer adds
        // navigation-bar padding. The last argument is true only when the lesson is not locked.
        if (isPortrait) {
            // The footer constraints are rebuilt only when isTablet changes.
            val constraints = remember(isTablet) { StepLayoutPortraitFooterConstraints(isTablet) }
            StepFooterPortrait(
                pagerState,
                steps,
                appConfiguration.value.askAQuestionAvailable,
                lessonDefinitionState.value.lessonDefinitionId.toString(),
                lessonDefinitionState.value.lessonDefinitionName.toString(),
                StepLayoutPortraitHasAAQPermission(guideInfoViewModel),
                StepLayoutPortraitAAQPermissionAlert(guideInfoViewModel),
                with(scope) { Modifier.constrainAs(stepPagination, constraints) }
                    .navigationBarsPadding(),
                !isLocked,
            )
        } else {
            val constraints = remember(isTablet) { StepLayoutLandscapeFooterConstraints(isTablet) }
            StepFooterLandscape(
                pagerState,
                steps,
                appConfiguration.value.askAQuestionAvailable,
                lessonDefinitionState.value.lessonDefinitionId.toString(),
                lessonDefinitionState.value.lessonDefinitionName.toString(),
                StepLayoutLandscapeHasAAQPermission(guideInfoViewModel),
                StepLayoutLandscapeAAQPermissionAlert(guideInfoViewModel),
                with(scope) { Modifier.constrainAs(stepPagination, constraints) },
                !isLocked,
            )
        }
    }
}
