/*
 * Draws a labelled two-position switch whose thumb can be dragged or tapped between a start and an
 * end anchor. One AnchoredDraggableState holds the thumb's offset and its settled value. That
 * value drives the thumb colour and restarts an effect that reports the switch to the caller. Taps
 * on the track animate the state from a composition-scoped coroutine.
 */
package com.welleto.presentation.ui.inspirationScreen.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.welleto.R
import com.welleto.presentation.theme.AppTheme
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@Composable
internal fun CollectionToggle(
    checked: Boolean,
    onSwitchClicked: (clicked: Boolean) -> Unit,
    padding: Dp = 3.dp,
    width: Dp = 64.dp,
    height: Dp = 35.dp,
    modifier: Modifier = Modifier
) {
    // The thumb is a square that fits inside the track's top and bottom padding. With the defaults
    // it is 35 - 2 * 3 = 29dp.
    val thumbSize = remember { mutableStateOf(height - padding * 2, neverEqualPolicy()) }

    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    // The anchor builder is remembered; the anchors themselves are rebuilt from it on each composition.
    val anchorsBuilder: DraggableAnchorsConfig<DragValue>.() -> Unit = remember(
        padding,
        density,
        width,
        height
    ) {
        {
            // With the defaults the start anchor is at 3dp, so the 29dp thumb covers 3..32dp. The
            // end anchor is at 64 - 35 + 3 = 32dp, so the thumb covers 32..61dp. Both positions
            // leave the same 3dp gap to the track edge.
            DragValue.Start at with(density) { padding.toPx() }
            DragValue.End at with(density) { (width - height + padding).toPx() }
        }
    }
    val anchors = DraggableAnchors(anchorsBuilder)
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    // The state is remembered with no keys. This means checked, anchors and density are read only
    // on the first composition.
    val state = remember {
        AnchoredDraggableState(
            initialValue = if (checked) DragValue.End else DragValue.Start,
            anchors = anchors,
            positionalThreshold = { distance -> distance * .5f },
            velocityThreshold = { with(density) { 50.dp.toPx() } },
            snapAnimationSpec = tween(durationMillis = 200, easing = LinearOutSlowInEasing),
            decayAnimationSpec = decayAnimationSpec
        )
    }

    val previousValue = remember { mutableStateOf(state.currentValue, neverEqualPolicy()) }

    val thumbColor by animateColorAsState(
        targetValue = if (state.currentValue == DragValue.End)
            AppTheme.colors.color_system_success_100
        else
            AppTheme.colors.color_primary_100,
        label = "color transition"
    )

    // This effect restarts whenever the settled value changes and cancels the previous run. The
    // lambda reports true only for the End anchor.
    LaunchedEffect(state.currentValue) {
        observeDragValue(state, { onSwitchClicked(it == DragValue.End) }, previousValue)
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(R.string.inspire_section_my_collection),
            color = AppTheme.colors.color_system_primary_100,
            style = AppTheme.typography.accentSmall
        )
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .height(height)
                .width(width)
                .clip(RoundedCornerShape(4.dp))
                .border(
                    1.dp,
                    AppTheme.colors.color_primary_100,
                    RoundedCornerShape(4.dp),
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) {
                    coroutineScope.launch {
                        // The launch runs in the scope from rememberCoroutineScope, so the
                        // animation is cancelled if this composable leaves composition.
                        state.animateSwitch()
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .offset {
                        IntOffset(
                            x = state
                                .requireOffset()
                                .roundToInt(),
                            y = 0
                        )
                    }
                    .anchoredDraggable(state, Orientation.Horizontal)
                    .size(thumbSize.value)
                    .clip(RoundedCornerShape(4.dp))
                    .background(thumbColor, RectangleShape)
            )
        }
    }
}
