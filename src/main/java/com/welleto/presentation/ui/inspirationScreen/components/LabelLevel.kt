/*
 * Draws a horizontally scrolling row of selectable label chips, one for each option whose label is
 * not null or empty. The strategy picks a single size modifier that is shared by every chip. With
 * fixed or equal, the chips are given widths that fill the visible row. With wrap, each chip fits
 * its text. The caller owns the selection: a chip is highlighted when its id is in
 * selectedOptions. A tap only reports the id through onSelectionChange, so the colors change once
 * the caller passes a new list.
 */
package com.welleto.presentation.ui.inspirationScreen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.welleto.data.network.models.enums.EInspirationLevelOptionSizeStrategy
import com.welleto.data.network.models.response.InspirationLevelOptionDto
import com.welleto.presentation.theme.AppTheme

@Composable
fun LabelLevel(
    options: List<InspirationLevelOptionDto>,
    selectedOptions: List<String>,
    onSelectionChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    strategy: EInspirationLevelOptionSizeStrategy = EInspirationLevelOptionSizeStrategy.wrap
) {
    val configuration = LocalConfiguration.current
    val defaultHeight = 35.dp
    // Computed once per composition. The divisor counts every option, including those whose label
    // is skipped below.
    val size = when (strategy) {
        EInspirationLevelOptionSizeStrategy.fixed, EInspirationLevelOptionSizeStrategy.equal -> {
            // Split the screen width minus outer padding and gaps evenly among all options
            val screenWidth = configuration.screenWidthDp.dp
            // For example, with three options the width is (screen − 2·extraRegular − 2·regular) /
            // 3. This matches the row's side padding and its two gaps.
            Modifier.size(
                width = ((screenWidth - AppTheme.spacing.extraRegular * 2 - AppTheme.spacing.regular * (options.size - 1)) / options.size),
                height = defaultHeight
            )
        }

        EInspirationLevelOptionSizeStrategy.wrap -> Modifier.wrapContentSize()
    }
    // The content padding and item spacing use the same spacing values that the equal-width
    // formula subtracts. If they change, the chips would no longer fit the screen exactly.
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.regular, Alignment.Start),
        contentPadding = PaddingValues(horizontal = AppTheme.spacing.extraRegular)
    ) {
        // An option with a null or empty label still takes an item slot but draws nothing.
        items(options) { option ->
            option.label?.takeIf { it.isNotEmpty() }?.let {
                val isSelected = selectedOptions.contains(option.id)
                val shape = RoundedCornerShape(4.dp)
                // The interaction source is remembered for each item so it persists across
                // recompositions. Passing a null indication removes the ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // The click lambda is rebuilt only when the callback or the option changes.
                val onClick = remember(onSelectionChange, option) { { onSelectionChange(option.id) } }
                Box(
                    modifier = size
                        .background(
                            if (isSelected) AppTheme.colors.color_primary_100 else AppTheme.colors.color_secondary_100,
                            shape
                        )
                        .border(1.dp, AppTheme.colors.color_primary_100, shape)
                        .clickable(
                            interactionSource = interactionSource, indication = null, onClick = onClick
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The label is limited to one line with an ellipsis, so long labels stay
                    // inside fixed-width chips.
                    Text(
                        text = it,
                        style = AppTheme.typography.button,
                        color = if (isSelected) AppTheme.colors.color_secondary_100 else AppTheme.colors.color_primary_100,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier.padding(AppTheme.spacing.small)
                    )
                }
            }
        }
    }
}
