/*
 * Renders a fixed 236 by 210 dp video tooltip with a close button and an expand button above the
 * video. The expanded flag lives in the TooltipViewModel's tooltipState, supplied by Hilt unless a
 * model is passed in. Pressing expand sets the flag true, which swaps the inline card player for a
 * full-screen dialog showing the same URI. Any dismiss of that dialog sets the flag back to false,
 * so the inline card is composed again.
 */
package com.welleto.presentation.ui.stepsScreen.components.tooltips

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.welleto.R
import com.welleto.data.network.models.enums.ResourceType
import com.welleto.presentation.common.components.FullScreenDialog
import com.welleto.presentation.common.components.ImageOverlayButton
import com.welleto.presentation.common.viewmodels.TooltipViewModel
import com.welleto.presentation.ui.stepsScreen.components.steps.VideoPlayer
import com.welleto.presentation.ui.stepsScreen.layout.ExpandedStepView

@Composable
fun VideoTooltipType(
    videoUri: String?, onClose: () -> Unit, model: TooltipViewModel = hiltViewModel()
) {
    // Collecting the state as Compose state makes the tooltip recompose whenever isTooltipExpanded
    // changes.
    val state by model.tooltipState.collectAsState()
    // The same 4 dp value sets both the vertical gap between rows and the card's corner radius.
    val padding = 4.dp

    Column(
        Modifier
            .width(236.dp)
            .height(210.dp), verticalArrangement = Arrangement.spacedBy(padding), horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween puts the close button at the left edge and the expand button at the right.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ImageOverlayButton(
                onClick = onClose,
                icon = ImageVector.vectorResource(R.drawable.option_close),
                containerAlpha = 0.1f
            )
            ImageOverlayButton(
                onClick = { model.updateIsTooltipExpanded(true) },
                icon = ImageVector.vectorResource(R.drawable.option_expand),
                containerAlpha = 0.1f
            )
        }

        // The two branches are exclusive: while expanded, the inline card and its player leave
        // composition.
        if (state.isTooltipExpanded) {
            // Both the dialog's own dismiss and the expanded view's dismiss clear the flag.
            FullScreenDialog(onDismiss = { model.updateIsTooltipExpanded(false) }, content = {
                if (videoUri != null) {
                    ExpandedStepView(
                        resource = videoUri,
                        resourceType = ResourceType.video,
                        onDismiss = { model.updateIsTooltipExpanded(false) }
                    )
                }
            })
        } else {
            // Filling the full height takes whatever is left of the 210 dp column after the button
            // row and the 4 dp gap.
            Card(
                modifier = Modifier.fillMaxHeight(1f),
                shape = RoundedCornerShape(padding),
                colors = CardDefaults.cardColors(containerColor = Color.Transparent)
            ) {
                VideoPlayer(
                    videoUri,
                    modifier = Modifier
                        .background(Color.Black)
                        .clip(RoundedCornerShape(4.dp)),
                )
            }
        }
    }
}
