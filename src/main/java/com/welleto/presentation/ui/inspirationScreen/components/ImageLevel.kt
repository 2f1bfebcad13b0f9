/*
 * Lays out inspiration level options as a grid of fixed-width cells in a FlowRow, with four
 * columns for small items and two for large. The cell width comes from the screen width minus the
 * row's own padding and gaps, so the layout values and the width calculation must stay in step.
 * Selection is held by the caller: this composable only builds the toggled list and hands it to
 * onSelectionChange. Cell content comes from ImageLevelOptionsContent, which returns a function
 * that is run inside the row's scope.
 */
package com.welleto.presentation.ui.inspirationScreen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.welleto.data.network.models.enums.EGalleryItemSize
import com.welleto.data.network.models.response.InspirationLevelOptionDto
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.util.shimmerEffect

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ImageLevel(
    options: List<InspirationLevelOptionDto>,
    optionSize: EGalleryItemSize,
    selectedOptions: List<String>,
    onSelectionChange: (List<String>) -> Unit,
    modifier: Modifier = Modifier,
    hasLabel: Boolean = false
) {
    // Kept across recompositions and passed down, so the loading flag set by the content survives
    // redraws; it starts false.
    val isLoading = remember { mutableStateOf(false) }
    // The same count drives maxItemsInEachRow, so rows break exactly where the width math expects.
    val columnCount = when (optionSize) {
        EGalleryItemSize.small -> 4
        EGalleryItemSize.large -> 2
    }

    val configuration = LocalConfiguration.current
    val density = LocalDensity.current

    // Screen width minus the side padding and the gaps between columns, split evenly per column
    val itemWidth = run {
        val availableWidthDp = configuration.screenWidthDp.dp - (AppTheme.spacing.extraRegular * 2)
        val totalSpacing = AppTheme.spacing.regular * (columnCount - 1)
        // Rounding to whole pixels before dividing keeps cells on pixel bounds; for example, 600px
        // over 4 columns gives 150px, which is 75dp at density 2, and any leftover pixels are
        // dropped.
        val widthPerColumnPx = with(density) { (availableWidthDp - totalSpacing).roundToPx() / columnCount }
        with(density) { widthPerColumnPx.toDp() }
    }

    val labelModifier = Modifier
        .padding(AppTheme.spacing.extraSmall)
        .height(35.dp)
        .fillMaxWidth(1f)
        .clip(RoundedCornerShape(4.dp))

    // The horizontal padding and spacedBy gap here must match the values subtracted above, or
    // cells overflow the row.
    FlowRow(
        modifier = Modifier
            .padding(horizontal = AppTheme.spacing.extraRegular),
        maxItemsInEachRow = columnCount,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.regular),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.regular)
    ) {
        ImageLevelOptionsContent(
            options, selectedOptions, modifier, itemWidth,
            { id -> onSelectionChange(if (id in selectedOptions) selectedOptions - id else selectedOptions + id) },
            labelModifier, hasLabel, isLoading,
        )(this)
    }
}
