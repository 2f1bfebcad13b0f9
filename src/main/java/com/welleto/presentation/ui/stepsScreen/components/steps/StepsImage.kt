/*
 * Shows a step image in a square, zoomable box and lays an info button over it at each tip
 * position, given in the image's own pixel coordinates. When Coil reports a successful load, the
 * image's intrinsic size is stored. Each button is then moved in its graphics layer from the box's
 * top-left corner to where that pixel lands under fit scaling. Clicking a button asks the tool-tip
 * view model to toggle the tip keyed by its list index. With freezing on, each zoom change is
 * reported to the caller as a whole percentage.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.welleto.presentation.common.states.TooltipState
import com.welleto.data.network.models.response.PositionTipDto
import com.welleto.presentation.common.components.toggleScale
import com.welleto.presentation.common.viewmodels.TooltipViewModel
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.toggleScale
import net.engawapg.lib.zoomable.zoomable

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun StepsImage(
    image: String,
    list: List<PositionTipDto>?,
    modifier: Modifier = Modifier,
    zoomEnabled: Boolean = true,
    freezeEnabled: Boolean = false,
    updateZoomScale: (Int) -> Unit = {},
    model: TooltipViewModel = hiltViewModel()
){
    val tooltipState = model.tooltipState.collectAsState()
    val zoomState = rememberZoomState()
    // Hold the image's intrinsic size; onSuccess replaces these starting values before any marker
    // reads them, since markers render only once imageState is true.
    val widthPx = remember { mutableIntStateOf(1024) }
    val heightPx = remember { mutableIntStateOf(768) }
    val imageState = remember { mutableStateOf(false) }

    // Keyed on the scale, so the effect restarts on every zoom change; with freezing on, a scale
    // of 1.5 is reported as 150.
    LaunchedEffect(zoomState.scale) {
        if(freezeEnabled) updateZoomScale((zoomState.scale * 100).toInt())
    }

    // The zoomable modifier sits on the box itself, so the image and the marker buttons inside it
    // are scaled and panned together; double tap toggles zoom only while zoomEnabled is true.
    BoxWithConstraints(
        modifier = modifier
            .aspectRatio(1f)
            .zoomable(
                zoomState,
                zoomEnabled,
                onDoubleTap = { position ->
                    if (zoomEnabled)
                        zoomState.toggleScale(position)
                }
            ),
        propagateMinConstraints = false
    ) {
        val density = LocalDensity.current
        // The box's maximum constraints in pixels are the viewport that the fitted image is
        // centred in.
        val parentWidth = constraints.maxWidth.toFloat()
        val parentHeight = constraints.maxHeight.toFloat()

        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
            onSuccess = { success ->
                // Tamaño real de la imagen, necesario para situar las marcas
                widthPx.intValue = success.painter.intrinsicSize.width.toInt()
                heightPx.intValue = success.painter.intrinsicSize.height.toInt()
                imageState.value = true
            }
        )

        if (imageState.value) {
            // A null list draws no markers; each marker's index, as a string, is also its tool-tip
            // key.
            list?.forEachIndexed { index, tip ->
                IconButton(
                    onClick = { model.toggleTooltip(index.toString()) },
                    modifier = Modifier.graphicsLayer {
                        // The offset is set in the graphics layer, so moving a marker needs no new
                        // layout, and the size states read here update the offset when they
                        // change.
                        val imgAspectRatio = widthPx.intValue.toFloat() / heightPx.intValue.toFloat()
                        val viewportAspectRatio = parentWidth / parentHeight

                        val displayedImgWidth: Float
                        val displayedImgHeight: Float

                        // For a 1000x1000 px box and a 1024x768 image, 1.33 > 1, so the image is
                        // shown 1000 wide and 750 tall, leaving 125 px above and below.
                        if (imgAspectRatio > viewportAspectRatio) {
                            // La imagen es más ancha que el contenedor → Se ajusta al ancho
                            displayedImgWidth = parentWidth
                            displayedImgHeight = parentWidth / imgAspectRatio
                        } else {
                            // La imagen es más alta que el contenedor → Se ajusta al alto
                            displayedImgHeight = parentHeight
                            displayedImgWidth = parentHeight * imgAspectRatio
                        }

                        // Calcular la desviación si la imagen es más estrecha que el contenedor
                        val horizontalOffsetImg = (parentWidth - displayedImgWidth) / 2
                        val verticalOffsetImg = (parentHeight - displayedImgHeight) / 2

                        // Scales the tip's pixel x into displayed pixels and adds the side gap,
                        // then the fixed dp amount shifts the button left; in the example, x 512
                        // becomes 512*1000/1024+0 = 500 before that shift.
                        translationX = with(density) {
                            (tip.x * (displayedImgWidth / widthPx.intValue)) + horizontalOffsetImg - 15.dp.toPx()
                        }
                        // Same mapping on the vertical axis, multiplying before dividing: y 384
                        // becomes 384*750/768+125 = 500 before the upward dp shift.
                        translationY = with(density) {
                            (tip.y * displayedImgHeight) / heightPx.intValue + verticalOffsetImg - 21.dp.toPx()
                        }
                    }
                ) {
                    Icon(Icons.Filled.Info, contentDescription = null)
                }
            }
        }
    }
}

// The image's loading flag, as its load callbacks set it.
internal fun stepsImageLoading(isLoading: MutableState<Boolean>, state: AsyncImagePainter.State.Loading) { isLoading.value = true }

/**
 * Success and error both clear the flag, so it stays true only from a Loading state until the next
 * outcome.
 */
internal fun stepsImageSuccess(isLoading: MutableState<Boolean>, state: AsyncImagePainter.State.Success) { isLoading.value = false }

internal fun stepsImageError(isLoading: MutableState<Boolean>, state: AsyncImagePainter.State.Error) { isLoading.value = false }

// What the image's tip markers read: the tool-tip state and the image's size in pixels.
internal fun stepsImageTooltipState(tooltipState: State<Any>) = tooltipState.value as TooltipState

/**
 * Returns the current value; when read during composition, the reader recomposes on later changes.
 */
internal fun stepsImageToolTipWidth(width: MutableIntState) = width.intValue

internal fun stepsImageTooltipHeight(height: MutableIntState) = height.intValue
