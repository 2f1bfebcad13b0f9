/*
 * Builds themed Material 3 buttons. Each public variant turns its flags into colors, shape, size
 * and padding taken from AppTheme, then passes them to the private CustomButton. CustomButton
 * wraps Button and lays out a centered row holding an optional spinner, an optional icon, and
 * either a text label or custom row content. No state is kept, so colors are read from the theme
 * again on every recomposition. Every variant uses the same pair of disabled colors.
 */
package com.welleto.presentation.common.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welleto.presentation.theme.AppTheme

@Composable
fun BorderButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    text: String? = null,
    content: @Composable (RowScope.() -> Unit)? = null,
    leadingIcon: ImageVector? = null,
    rounded: Boolean = false,
    inverted: Boolean = false,
    isLoading: Boolean = false,
) {
    // The enabled border uses the same color as the content color chosen below, so the outline
    // always matches the label. When disabled, the 1dp stroke is still passed but is transparent,
    // so only the disabled container color shows.
    val borderColor = when {
        enabled -> if (inverted) AppTheme.colors.color_primary_contrast_100 else AppTheme.colors.color_primary_100
        else -> Color.Transparent
    }
    // The height is fixed at 35dp after the caller's modifier. A rounded button gets 24dp corners
    // and 16dp horizontal by 8dp vertical padding. Otherwise it gets 4dp corners and 8dp padding
    // on every side, which leaves 35 - 16 = 19dp of height for the row.
    CustomButton(
        modifier = modifier
            .height(35.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (inverted) AppTheme.colors.color_primary_100 else AppTheme.colors.color_secondary_100,
            contentColor = if (inverted) AppTheme.colors.color_primary_contrast_100 else AppTheme.colors.color_primary_100,
            disabledContainerColor = AppTheme.colors.color_system_disabled_100,
            disabledContentColor = AppTheme.colors.color_secondary_100,
        ),
        shape = RoundedCornerShape(if (rounded) 24.dp else 4.dp),
        border = BorderStroke(1.dp, SolidColor(borderColor)),
        textStyle = AppTheme.typography.button,
        onClick = onClick,
        enabled = enabled,
        content = content,
        text = text,
        leadingIcon = leadingIcon,
        contentPadding = if (rounded) PaddingValues(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
            bottom = 8.dp,
        ) else PaddingValues(8.dp),
        isLoading = isLoading
    )
}

@Composable
fun FillButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String? = null,
    content: @Composable (RowScope.() -> Unit)? = null,
    leadingIcon: ImageVector? = null,
    rounded: Boolean = false,
    inverted: Boolean = false,
    isLoading: Boolean = false,
) {
    // The color roles mirror BorderButton and no border is drawn. In the non-inverted case the
    // content color is color_secondary_100, which is also the fixed color CustomButton uses for
    // the loading spinner.
    CustomButton(
        modifier = modifier
            .height(35.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (inverted) AppTheme.colors.color_primary_contrast_100 else AppTheme.colors.color_primary_100,
            contentColor = if (inverted) AppTheme.colors.color_secondary_contrast_100 else AppTheme.colors.color_secondary_100,
            disabledContainerColor = AppTheme.colors.color_system_disabled_100,
            disabledContentColor = AppTheme.colors.color_secondary_100,
        ),
        shape = RoundedCornerShape(if (rounded) 24.dp else 4.dp),
        textStyle = AppTheme.typography.button,
        onClick = onClick,
        enabled = enabled,
        content = content,
        text = text,
        leadingIcon = leadingIcon,
        contentPadding = if (rounded) PaddingValues(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
            bottom = 8.dp,
        ) else PaddingValues(8.dp),
        isLoading = isLoading
    )
}

@Composable
fun CircleButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    icon: ImageVector? = null,
    containerColor: Color = AppTheme.colors.color_image_overlay_primary_100,
    contentColor: Color = AppTheme.colors.color_image_overlay_secondary_100,
    contentPadding: PaddingValues = PaddingValues(12.dp),
    containerAlpha: Float = 1f
) {
    // The button is a fixed 40dp square with a circle shape. The default 12dp padding leaves 40 -
    // 24 = 16dp, which equals the icon's maximum size. copy(alpha = ...) replaces the container
    // color's alpha rather than multiplying it, so containerAlpha 0.5 draws at 0.5 whatever the
    // color's own alpha was. Only an icon is passed, so no spacer follows it.
    CustomButton(
        modifier = modifier
            .size(40.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor.copy(alpha = containerAlpha),
            contentColor = contentColor,
            disabledContainerColor = AppTheme.colors.color_system_disabled_100,
            disabledContentColor = AppTheme.colors.color_secondary_100,
        ),
        shape = CircleShape,
        textStyle = AppTheme.typography.button,
        onClick = onClick,
        enabled = enabled,
        content = null,
        leadingIcon = icon,
        contentPadding = contentPadding
    )
}

@Composable
fun ImageOverlayButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    text: String? = null,
    icon: ImageVector? = null,
    contentColor: Color = AppTheme.colors.color_image_overlay_secondary_100,
    containerColor: Color = AppTheme.colors.color_guide_actions_overlay_primary.copy(alpha = 0.6f),
    containerAlpha: Float? = null
) {
    // With null or empty text the button becomes a 35dp square for an icon alone. With text it
    // stays 35dp tall and its width wraps the content. The emptiness check here covers "", but
    // CustomButton only checks for null, so it still adds the spacer and an empty Text for "".
    CustomButton(
        modifier = if (text.isNullOrEmpty())
            modifier.size(35.dp)
        else
            modifier
                .height(35.dp)
                .wrapContentSize(),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (containerAlpha != null) containerColor.copy(containerAlpha) else containerColor,
            contentColor = contentColor,
            disabledContainerColor = AppTheme.colors.color_system_disabled_100,
            disabledContentColor = AppTheme.colors.color_secondary_100,
        ),
        shape = RoundedCornerShape(4.dp),
        textStyle = AppTheme.typography.regular,
        onClick = onClick,
        enabled = enabled,
        content = null,
        text = text,
        leadingIcon = icon,
        contentPadding = PaddingValues(8.dp)
    )
}

/**
 * This is the single place every variant's parameters reach Button. The enabled flag and the
 * colors decide the disabled look, and isLoading has no effect on whether clicks are delivered.
 */
@Composable
private fun CustomButton(
    onClick: () -> Unit,
    colors: ButtonColors,
    enabled: Boolean,
    shape: Shape,
    contentPadding: PaddingValues,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    text: String? = null,
    content: @Composable (RowScope.() -> Unit)? = null,
    leadingIcon: ImageVector? = null,
    border: BorderStroke? = null,
    isLoading: Boolean = false
) {
    Button(
        modifier = modifier,
        colors = colors,
        shape = shape,
        contentPadding = contentPadding,
        onClick = onClick,
        enabled = enabled,
        border = border,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
            // The spinner is added in front of the icon and text rather than replacing them.
            // Clicks still reach onClick while loading unless enabled is also false.
            if(isLoading){
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    trackColor = Color.Transparent,
                    color = AppTheme.colors.color_secondary_100,
                    strokeWidth = 2.dp,
                    strokeCap = StrokeCap.Round
                )
                // This 8dp gap is added whenever the spinner shows, even if no icon, text or
                // content follows it.
                Spacer(Modifier.size(8.dp))
            }
            leadingIcon?.let {
                // sizeIn caps the icon at 16dp in each direction, so larger vectors are scaled
                // down to fit. A null contentDescription means accessibility services do not
                // announce the icon.
                Icon(
                    modifier = Modifier.sizeIn(maxWidth = 16.dp, maxHeight = 16.dp),
                    imageVector = it,
                    contentDescription = null
                )
                // The gap is added only before text. Custom content that follows an icon gets no
                // gap.
                if (text != null) {
                    Spacer(modifier = Modifier.size(8.dp))
                }
            }
            // Text takes precedence over custom content
            text?.let {
                // Any non-null text, including an empty string, wins, and the content lambda is
                // then never called.
                Text(
                    text = it,
                    style = textStyle,
                    textAlign = TextAlign.Center
                )
            } ?: run {
                // The lambda receives this Row's RowScope, so custom content can use weight or
                // per-child alignment. When both text and content are null, the row shows only the
                // spinner and icon, if those are present.
                content?.invoke(this)
            }
        }

    }
}
