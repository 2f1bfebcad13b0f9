/*
 * Draws two kinds of inspiration levels as wrapping rows of rounded boxes: bare colour swatches
 * and swatches carrying a text label. Both show an option as selected when its id is in
 * selectedLevelOptions, using a 3 dp primary-colour border, and both pass a tap to
 * LabeledColorLevelSelectAction with the callback and the option. The fill comes from the option's
 * colour string, parsed with Android's colour parser.
 */
package com.welleto.presentation.ui.inspirationScreen.components

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welleto.data.network.models.enums.EGalleryItemSize
import com.welleto.data.network.models.enums.EInspirationLevelDisplayType
import com.welleto.data.network.models.response.InspirationLevelOptionDto
import com.welleto.presentation.theme.AppTheme

/** A level of colour swatches; a tap selects or clears a colour. */
@Composable
fun ColorLevel(
    options: List<InspirationLevelOptionDto>?,
    optionSize: EGalleryItemSize,
    selectedLevelOptions: List<String>,
    displayType: EInspirationLevelDisplayType,
    onSelectionChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) = FlowRow(
    modifier = modifier.padding(horizontal = AppTheme.spacing.extraRegular),
    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.regular),
    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.regular),
) {
    // A null options list draws nothing. Small options are 35 dp tall and every other size is 70
    // dp, always 70 dp wide. An unselected swatch has a 0 dp border, so only the selection ring
    // ever shows. A colour that is null, or that parseColor rejects (such as "#12"), falls back to
    // transparent, because runCatching catches the exception.
    options.orEmpty().forEach { option ->
        Box(
            Modifier
                .height(if (optionSize == EGalleryItemSize.small) 35.dp else 70.dp)
                .width(70.dp)
                .border(if (option.id in selectedLevelOptions) 3.dp else 0.dp, AppTheme.colors.color_primary_100, RoundedCornerShape(4.dp))
                .background(option.color?.let { runCatching { Color(AndroidColor.parseColor(it)) }.getOrNull() } ?: Color.Transparent, RoundedCornerShape(4.dp))
                .clickable(onClick = LabeledColorLevelSelectAction(onSelectionChanged, option))
        )
    }
}

/** A level of coloured labels; a tap selects or clears one. */
@Composable
fun LabeledColorLevel(
    options: List<InspirationLevelOptionDto>?,
    selectedLevelOptions: List<String>,
    onSelectionChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) = FlowRow(
    modifier = modifier.padding(horizontal = AppTheme.spacing.extraRegular),
    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.regular),
    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.regular),
) {
    // Unlike ColorLevel, an unselected label keeps a 1 dp outline, so a box with a transparent
    // fill stays visible; selection thickens the outline to 3 dp. Boxes are a fixed 100 by 50 dp,
    // and the same colour fallback to transparent applies.
    options.orEmpty().forEach { option ->
        Box(
            Modifier
                .height(50.dp)
                .width(100.dp)
                .border(if (option.id in selectedLevelOptions) 3.dp else 1.dp, AppTheme.colors.color_primary_100, RoundedCornerShape(4.dp))
                .background(option.color?.let { runCatching { Color(AndroidColor.parseColor(it)) }.getOrNull() } ?: Color.Transparent, RoundedCornerShape(4.dp))
                .clickable(onClick = LabeledColorLevelSelectAction(onSelectionChanged, option)),
            contentAlignment = Alignment.Center,
        ) {
            // A null label renders as empty text, while the box itself still draws and stays
            // clickable.
            Text(option.label.orEmpty(), color = AppTheme.colors.color_secondary_100, style = AppTheme.typography.button)
        }
    }
}
