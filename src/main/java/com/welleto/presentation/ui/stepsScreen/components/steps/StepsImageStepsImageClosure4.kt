/*
 * Draws a step's picture filling a constrained box, overlays tappable tip markers placed
 * proportionally over it, and centers a loading indicator while the picture loads. The shared
 * isImageLoading state is set by the picture's load callbacks and read later in the same pass to
 * hide the markers and show the indicator. Markers appear only when zoom is enabled, the tooltip
 * state reports no open tooltip and loading has finished. Tapping a marker tells the
 * TooltipViewModel to open and which tip index was clicked; each marker is either the tip's own
 * remote icon or a CircleButton whose drawable depends on the tip type.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.welleto.R
import com.welleto.data.network.models.enums.ETipType
import com.welleto.data.network.models.response.PositionTipDto
import com.welleto.presentation.common.components.CircleButton
import com.welleto.presentation.common.components.LoadingIndicator
import com.welleto.presentation.common.viewmodels.TooltipViewModel

/**
 * Holds the picture URL, the tips and the shared Compose state it reads and writes, so the
 * composable body below can be passed wherever a BoxWithConstraintsScope lambda is expected.
 */
internal class StepsImageStepsImageClosure4(
    private val image: String,
    private val zoomEnabled: Boolean,
    private val isImageLoading: MutableState<Boolean>,
    private val stepTips: List<PositionTipDto>?,
    private val tooltipState: State<Any>,
    private val toolTipImgWidth: MutableIntState,
    private val tooltipImgHeight: MutableIntState,
    private val tooltipViewModel: TooltipViewModel
) : @Composable (BoxWithConstraintsScope) -> Unit {
    /**
     * Entry point for the lambda form; it forwards to the three-argument overload with the current
     * composer and no change flags.
     */
    @Composable
    override fun invoke(BoxWithConstraints: BoxWithConstraintsScope) = invoke(BoxWithConstraints, currentComposer, 0)

    @Composable
    fun invoke(
        BoxWithConstraints: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int
    ) {
        // Records whether the scope argument changed, so the check below can decide if this group
        // may be skipped.
        var changed = changed
        if ((changed and 14) == 0) {
            changed =
                changed or (if (composer.changed(BoxWithConstraints)) 4 else 2)
        }
        // Recomposes the body unless the flags say nothing changed and the composer is skipping;
        // in that case skipToGroupEnd keeps the previous output.
        if ((changed and 91) != 18 || !composer.skipping) {
            // The box limits are read as dp values, so marker offsets are worked out in dp and
            // only then turned into pixels with the local density.
            val maxWidth = BoxWithConstraints.maxWidth.value
            val maxHeight = BoxWithConstraints.maxHeight.value
            val density = LocalDensity.current
            // The load callbacks drive isImageLoading: true while loading, and false on both
            // success and error, so a failed load still lets the markers appear and removes the
            // indicator.
            AsyncImage(
                model = image,
                contentDescription = "step image",
                modifier = Modifier.fillMaxSize(),
                onLoading = { isImageLoading.value = true },
                onSuccess = { isImageLoading.value = false },
                onError = { isImageLoading.value = false })
            val isTooltipOpen = stepsImageTooltipState(tooltipState).isTooltipOpen
            if (!isTooltipOpen && zoomEnabled && !isImageLoading.value) {
                // The index passed to the view model is the tip's position in the full stepTips
                // list, counting tips that are filtered out and get no marker; a null list draws
                // no markers.
                stepTips?.forEachIndexed { index, positionTip ->
                    // Only tips with text or a resource, a link, or a video get an icon
                    if (((positionTip.type == ETipType.gallery || positionTip.type == ETipType.text) && positionTip.tipData.isNotEmpty() && (!positionTip.tipData[0].tipText.isNullOrEmpty() || !positionTip.tipData[0].tipResource?.url.isNullOrEmpty())) || (positionTip.type == ETipType.url && !positionTip.url.isNullOrEmpty()) || positionTip.type == ETipType.video) {
                        // A non-empty imageUrl gives a 40 dp remote icon; any other tip that
                        // passes the filter gets a CircleButton instead.
                        if (!positionTip.imageUrl.isNullOrEmpty()) {
                            val coil =
                                Modifier
                                    .graphicsLayer {

                                        // Turns the tip's coordinates into a percentage of the
                                        // tooltip image size and applies that percentage to the
                                        // box. For x 150 and a width of 600, xIcons is 25, so a
                                        // 320 dp wide box moves the icon 80 dp to the right.
                                        val xIcons = ((positionTip.x * 100) / stepsImageToolTipWidth(
                                            toolTipImgWidth
                                        ))
                                        val yIcons =
                                            ((positionTip.y * 100) / stepsImageTooltipHeight(
                                                tooltipImgHeight
                                            ))

                                        translationX =
                                            with(density) { ((maxWidth * xIcons) / 100).dp.toPx() }
                                        translationY = with(density) {
                                            ((maxHeight * yIcons) / 100).dp.toPx()
                                        }
                                    }
                                    .size(40.dp)
                            // The click uses no ripple indication but still reports a Button role,
                            // and it sets the open flag before the clicked index.
                            AsyncImage(
                                model = positionTip.imageUrl,
                                contentDescription = "tip icon",
                                modifier = coil.clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    role = Role.Button,
                                    onClick = {
                                        tooltipViewModel.updateIsTooltipOpen(true)
                                        tooltipViewModel.updateClickedTooltip(index)
                                    }
                                ),
                                contentScale = ContentScale.Fit
                            )
                        } else {
                            // Uses the same percentage placement as the remote icon, but with no
                            // fixed size, so the CircleButton keeps its own size.
                            val coil =
                                Modifier.graphicsLayer {
                                    val xIcons =
                                        ((positionTip.x * 100) / stepsImageToolTipWidth(toolTipImgWidth))
                                    val yIcons =
                                        ((positionTip.y * 100) / stepsImageTooltipHeight(tooltipImgHeight))

                                    translationX = with(density) {
                                        ((maxWidth * xIcons) / 100).dp.toPx()
                                    }
                                    translationY = with(density) {
                                        ((maxHeight * yIcons) / 100).dp.toPx()
                                    }
                                }
                            // Picks the marker drawable from the tip type; url shares the text
                            // icon, and audio shares the video icon.
                            val toolTipDrawableResId = when (positionTip.type) {
                                ETipType.text -> R.drawable.tooltip_text
                                ETipType.gallery -> R.drawable.tooltip_image
                                ETipType.url -> R.drawable.tooltip_text
                                ETipType.video -> R.drawable.tooltip_video
                                ETipType.contactUs -> R.drawable.option_contact
                                ETipType.audio -> R.drawable.tooltip_video
                                else -> R.drawable.tooltip_text
                            }
                            CircleButton(
                                coil,
                                onClick = {
                                    tooltipViewModel.updateIsTooltipOpen(true)
                                    tooltipViewModel.updateClickedTooltip(index)
                                },
                                icon = ImageVector.vectorResource(toolTipDrawableResId),
                            )
                        }
                    }
                }
            }
            // Drawn last so the indicator sits above the picture, centered through the
            // BoxWithConstraints scope's align modifier.
            if (isImageLoading.value) {
                LoadingIndicator(
                    with(BoxWithConstraints) {
                        Modifier.align(Alignment.Center)
                    },
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
