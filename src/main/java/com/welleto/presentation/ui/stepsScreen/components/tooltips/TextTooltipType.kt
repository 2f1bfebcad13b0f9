/*
 * Renders a text tooltip body: a close button that calls onClose, followed by a fixed-size area
 * holding the optional text. Both are emitted straight into the caller's layout, so inside
 * Tooltip's Column they stack top to bottom with 4.dp gaps.
 */
package com.welleto.presentation.ui.stepsScreen.components.tooltips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.welleto.R
import com.welleto.presentation.common.components.ImageOverlayButton
import com.welleto.presentation.theme.AppTheme

@Composable
fun TextTooltipType(
    text: String?,
    onClose: () -> Unit
) {
    ImageOverlayButton(
        onClick = onClose,
        icon = ImageVector.vectorResource(R.drawable.option_close),
        containerAlpha = 0.1f,
    )
    // The area stays 236 by 171 dp whatever the text length, so long text does not grow the
    // tooltip but scrolls inside this box.
    Column(
        modifier = Modifier
            .width(236.dp)
            .height(171.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With null text only the close button and an empty fixed-size box are shown.
        if (text != null) {
            Text(
                modifier = Modifier
                    .verticalScroll(rememberScrollState()),
                text = text,
                style = AppTheme.typography.regular,
                color = AppTheme.colors.color_image_overlay_secondary_100,
            )

        }
    }
}
