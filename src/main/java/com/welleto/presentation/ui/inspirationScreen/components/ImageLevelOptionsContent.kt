/*
 * Draws a set of image option cards from the options, selected ids and styling given at
 * construction. A card counts as selected when its option id appears in selectedOptions. A click
 * only reports that id through onSelectionChange, so the selection itself is held and changed by
 * the caller. Each card's content comes from ImageLevelOptionLabel, and all cards share one
 * isLoading state.
 */
package com.welleto.presentation.ui.inspirationScreen.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welleto.data.network.models.response.InspirationLevelOptionDto

class ImageLevelOptionsContent(
    private val options: List<InspirationLevelOptionDto>,
    private val selectedOptions: List<String>,
    private val modifier: Modifier,
    private val cardWidth: Dp,
    private val onSelectionChange: (String) -> Unit,
    private val labelModifier: Modifier,
    private val hasLabel: Boolean,
    private val isLoading : MutableState<Boolean>
) {
    // Renders one selectable image card per option inside the flow row.
    @Composable
    operator fun invoke(
        flowRowScope: FlowRowScope
    ) {
        // Cards follow the order of options, and an empty list draws nothing; options sharing an
        // id are selected or unselected together.
        options.forEach { option ->

            val isSelected = selectedOptions.contains(option.id)
            // Indication is null, so a press shows no ripple. A selected card gets an 8dp shadow
            // and an unselected one 0dp.
            ElevatedCard(
                modifier = modifier
                    .size(cardWidth)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            onSelectionChange(option.id)
                        }
                    ).shadow(
                        elevation = if(isSelected) 8.dp else 0.dp,
                        shape = RoundedCornerShape(4.dp),
                    ),

                shape = RoundedCornerShape(8.dp),
            ) {
                // The label gets the selected flag and the shared isLoading state object itself,
                // so it can read or write the current loading value.
                ImageLevelOptionLabel(
                    option = option,
                    modifier = labelModifier,
                    hasLabel = hasLabel,
                    selected = isSelected,
                    isLoading = isLoading
                )
            }
        }
    }
}
