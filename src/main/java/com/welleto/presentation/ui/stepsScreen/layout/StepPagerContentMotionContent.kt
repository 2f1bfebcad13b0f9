/*
 * Composes a lesson step inside a MotionLayout: the header image, a section label or a section
 * name with a divider, a drag handle and a scrolling description or materials list. Each piece
 * carries a layoutId that the MotionLayout's constraint sets refer to when placing and animating
 * it. The header, the handle and the landscape drag container share one AnchoredDraggableState, so
 * dragging or tapping any of them moves the same up/down anchor, and the two toggle classes turn
 * taps into animations. isPortrait and isLocked decide which pieces appear and whether gestures
 * and scrolling are enabled.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.InvalidationStrategy
import androidx.constraintlayout.compose.MotionLayoutScope

import com.welleto.R
import com.welleto.data.network.models.enums.EMaterialType
import com.welleto.data.network.models.enums.AnchoredDraggableStepImage
import com.welleto.presentation.common.states.GuideLessonDefinitionState
import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.data.network.models.structures.ContainerSize
import com.welleto.presentation.common.states.StepSectionInfo
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.stepsScreen.components.steps.MaterialsContent
import com.welleto.presentation.ui.stepsScreen.components.steps.SectionStepLabel
import com.welleto.presentation.ui.stepsScreen.components.steps.StepHeader

import kotlinx.coroutines.CoroutineScope

/**
 * Holds every input as a constructor value and draws them when invoked, so an instance can be
 * passed where a composable MotionLayout content lambda is expected. The lesson definition arrives
 * as a State, so each composition reads its current value rather than one captured at
 * construction.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMotionApi::class)
class StepPagerContentMotionContent(
    private val step: LessonStepDto,
    private val pagerState: PagerState,
    private val isPortrait: Boolean,
    private val contentContainerSize: ContainerSize,
    private val isLocked: Boolean,
    private val anchoredDraggableState: AnchoredDraggableState<AnchoredDraggableStepImage>,
    private val sectionInfo: StepSectionInfo?,
    private val isMaterialsStep: Boolean,
    private val lessonDefinitionStateDelegate: State<GuideLessonDefinitionState>,
    private val coroutineScope: CoroutineScope,
    private val sectionName: String
) : @Composable (MotionLayoutScope) -> Unit {
    @Composable
    override fun invoke(scope: MotionLayoutScope) {
        // Reading .value during composition subscribes this content to the lesson definition
        // state, so a change to the id or name recomposes it.
        val lessonDefinitionId = lessonDefinitionStateDelegate.value.lessonDefinitionId
        val lessonDefinitionName =
            lessonDefinitionStateDelegate.value.lessonDefinitionName
        // isScrollInProgress is snapshot state, so the header recomposes and is told when a page
        // swipe starts and ends.
        val isScrolling = pagerState.isScrollInProgress
        // The header's background and clip use the same shape: only the two bottom corners are
        // rounded by 8 dp in portrait, and the top-end and bottom-start corners in landscape. The
        // header is draggable only vertically, only in portrait and only when unlocked. In
        // landscape the handle and the drag container take the gesture instead.
        StepHeader(
            step,
            lessonDefinitionId.toString(),
            lessonDefinitionName.toString(),
            isScrolling,
            Modifier
                .layoutId("step_image")
                .shadow(10.dp)
                .background(
                    color = Color.Black,
                    shape = if (isPortrait) {
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomStart = 8.dp,
                            bottomEnd = 8.dp
                        )
                    } else {
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 8.dp,
                            bottomStart = 8.dp,
                            bottomEnd = 0.dp
                        )
                    }
                )
                .height(height = contentContainerSize.height)
                .width(width = contentContainerSize.width)
                .clip(
                    shape = if (isPortrait) {
                        // This clip repeats the background's shape. If one shape is changed
                        // without the other, the corners of the black backing and of the clipped
                        // content no longer match.
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomStart = 8.dp,
                            bottomEnd = 8.dp
                        )
                    } else {
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 8.dp,
                            bottomStart = 8.dp,
                            bottomEnd = 0.dp
                        )
                    }
                )
                .anchoredDraggable(
                    state = anchoredDraggableState,
                    orientation = Orientation.Vertical,
                    enabled = isPortrait && isLocked.not()
                )
        )

        // The label is shown only in landscape, only for an unlocked step and only when section
        // info exists. The null check also smart-casts sectionInfo, so its fields can be read
        // below without safe calls.
        if (isPortrait.not() && sectionInfo != null && isLocked.not()) {
            SectionStepLabel(
                modifier = Modifier
                    .layoutId("step_label"),
                isMaterials = isMaterialsStep,
                title = sectionInfo.sectionName,
                stepNumber = sectionInfo.sectionCurrStep,
                sectionNumber = sectionInfo.sectionNr
            )
        }

        // The drag container exists only in landscape. There it takes horizontal drags and taps
        // that flip the image, and both are disabled while the step is locked.
        if (isPortrait.not()) {
            // The interaction source is remembered, so the same one survives recompositions.
            // indication = null below means taps show no ripple.
            val dragIntSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .layoutId("drag_container")
                    .anchoredDraggable(
                        state = anchoredDraggableState,
                        orientation = Orientation.Horizontal,
                        enabled = isLocked.not()
                    )
                    .clickable(
                        interactionSource = dragIntSource,
                        indication = null,
                        enabled = isLocked.not(),
                        onClick = StepPagerContentDragContainerToggle(
                            coroutineScope,
                            anchoredDraggableState
                        )
                    )
            )
        }

        // The handle fills the box the motion layout gives it, and its drag axis follows the
        // orientation: vertical in portrait, like the header, and horizontal in landscape, like
        // the drag container.
        val intSourceHandle = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .layoutId("image_handle")
                .then(
                    Modifier.fillMaxSize()
                )
                .anchoredDraggable(
                    state = anchoredDraggableState,
                    orientation = if (isPortrait) Orientation.Vertical else Orientation.Horizontal,
                    enabled = isLocked.not()
                )
                .clickable(
                    interactionSource = intSourceHandle,
                    indication = null,
                    enabled = isLocked.not(),
                    onClick = StepPagerContentImageHandleToggle(
                        coroutineScope,
                        anchoredDraggableState
                    )
                ),
            contentAlignment = Alignment.Center
        ) {
            // The visible grip is a bar 32 by 4 dp in portrait and 4 by 32 dp in landscape, so it
            // always lies across the drag direction.
            HorizontalDivider(
                modifier = Modifier
                    .then(
                        if (isPortrait
                        )
                        {
                            Modifier
                                .size(width = 32.dp, height = 4.dp)
                        }
                        else
                        {
                            Modifier
                                .size(width = 4.dp, height = 32.dp)
                        }
                    )
                    .background(
                        color = AppTheme.colors.color_system_primary_100,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = AppTheme.colors.color_system_primary_100,
                        shape = RoundedCornerShape(8.dp)
                    )
            )
        }

        // In portrait, a centred section line and a divider stand in for the landscape label.
        if (isPortrait) {
            Box(
                modifier = Modifier
                    .layoutId("section_name"),
                contentAlignment = Alignment.Center
            ) {
                // Example: sectionName "Cutting" with section info at step 2 of 5 gives "Cutting :
                // " then the lesson_step text and "2/5". Without section info, the text ends after
                // the lesson_step text and a space. Materials steps show only the materials title.
                val text = if (!isMaterialsStep) {
                    "$sectionName : ${stringResource(R.string.lesson_step)} ${sectionInfo?.let { "${it.sectionCurrStep}/${it.sectionTotalSteps}" }.orEmpty()}"
                } else {
                    stringResource(R.string.lesson_materials_title)
                }
                // Limited to two lines; anything longer is cut off with an ellipsis.
                Text(
                    text = text,
                    style = AppTheme.typography.accentSmall,
                    color = AppTheme.colors.color_primary_100,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            HorizontalDivider(
                modifier = Modifier
                    .layoutId("divider"),
                thickness = 1.dp,
                color = AppTheme.colors.color_system_primary_100
            )
        }

        // The scroll position is remembered across recompositions, and scrolling is turned off
        // while the step is locked.
        Column(
            modifier = Modifier
                .layoutId("step_description")
                .verticalScroll(rememberScrollState(), isLocked.not())
        ) {
            if (isMaterialsStep) {
                // Materials and tools both come from the same collection, split by type, and an
                // entry of any other type appears in neither. A missing extraData or materials
                // gives null for both lists, and MaterialsContent receives them as they are.
                val materialGroup = step.extraData?.extraDataMaterials?.materials
                val materials =
                    materialGroup?.filter { it.type == EMaterialType.material }

                val toolsGroup = step.extraData?.extraDataMaterials?.materials
                val tools = toolsGroup?.filter { it.type == EMaterialType.tool }

                MaterialsContent(materials, tools)
            } else {
                // Joins the step's non-empty texts one per line. For example, "Fold", null, "" and
                // "Glue" become "Fold\nGlue", and a step without texts shows an empty description.
                val descData =
                    step.texts?.filter { !it.text.isNullOrEmpty() }
                        ?.joinToString("\n") { it.text.toString() }
                Text(
                    text = descData.orEmpty(),
                    style = AppTheme.typography.regular,
                    color = AppTheme.colors.color_text_main_100,
                )
            }
        }
    }
}

/** The content of a step's motion layout: the step's media, its label or section name, the drag handle and its text. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MotionLayoutScope.stepPagerContentSection(
    currentStep: LessonStepDto,
    pagerState: PagerState,
    isPortrait: Boolean,
    containerSize: ContainerSize,
    isLocked: Boolean,
    draggableState: AnchoredDraggableState<AnchoredDraggableStepImage>,
    sectionInfo: StepSectionInfo?,
    hasMaterials: Boolean,
    lessonDefinitionState: GuideLessonDefinitionState,
    coroutineScope: CoroutineScope,
    lessonSection: String?,
) = StepPagerContentMotionContent(
    currentStep, pagerState, isPortrait, containerSize, isLocked, draggableState, sectionInfo, hasMaterials,
    rememberUpdatedState(lessonDefinitionState), coroutineScope, lessonSection.orEmpty(),
)(this)
