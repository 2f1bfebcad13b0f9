/*
 * Draws one labeled color option of a lazy list as a clickable 120 by 54 dp tile, inside its own
 * replaceable group. The untyped invoke casts its arguments and forwards them to the typed one,
 * which builds a change mask and either skips or draws. The tile's top half is filled with the
 * option's parsed color and its bottom half with the color returned by blend. The bottom half also
 * shows the label. A tap calls onSelectionChange with the option id through
 * LabeledColorLevelSelectAction.
 */
package com.welleto.presentation.ui.inspirationScreen.components

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welleto.data.network.models.response.InspirationLevelOptionDto
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.util.selectedOutline

/* synthetic lambda */
class LabeledColorLevelLambda14Items4(
    private val items: List<InspirationLevelOptionDto>,
    private val selectedOptions: List<String>,
    private val modifier: Modifier,
    private val onSelectionChange: (String) -> Unit,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
        return Unit
    }

    fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Scope state lives in bits 0x6 and index state in bits 0x30; 4 or 32 means changed, while
        // 2 or 16 means the same.
        if (changed and 0x6 == 0)
            dirty = dirty or if ((composer as ComposerImpl).changed(scope)) 4 else 2
        if (changed and 0x30 == 0)
            dirty = dirty or if ((composer as ComposerImpl).changed(index)) 32 else 16

        // Neither scope nor index changed: keep the previous composition
        if (dirty and 0x93 == 0x92 && (composer as ComposerImpl).skipping)
            // With changed 0x80 and nothing new, dirty is 0x92 and the composer may skip the whole
            // tile.
            composer.skipToGroupEnd()
        else {
            val option = items[index]
            val impl = composer as ComposerImpl
            // The group opened here must be closed by impl.end below on this path.
            impl.startReplaceGroup(0x959B3947u.toInt())
            val isSelected = option.id in selectedOptions
            // A null color, or text that parseColor rejects such as a malformed hex value, falls
            // back to Transparent instead of throwing; "#FF0000" parses to opaque red.
            val selectedColor = option.color?.let { runCatching { Color(AndroidColor.parseColor(it)) }.getOrNull() }
                ?: Color.Transparent

            val colors = AppTheme.colors
            // The outline gets isSelected and color_primary_40, and the border is 1 dp of
            // color_primary_100 using the same 4 dp radius as the inner halves.
            val itemModifier = modifier
                .selectedOutline(
                    isSelected = isSelected,
                    selectedColor = colors.color_primary_40,
                )
                .height(LabeledColorLevelItemHeight.dp)
                .width(LabeledColorLevelItemWidth.dp)
                .border(
                    width = LabeledColorLevelItemBorderWidth.dp,
                    color = colors.color_primary_100,
                    shape = RoundedCornerShape(LabeledColorLevelItemRadius.dp),
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember(onSelectionChange, option) {
                        // Rebuilt only when onSelectionChange or option changes, so the click
                        // action stays the same object across recompositions; indication null
                        // means no visual press feedback.
                        LabeledColorLevelSelectAction(onSelectionChange, option)
                    },
                )

            // Both children carry weight 1f, so each receives half of the column's height.
            Column(modifier = itemModifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                // Only the upper corners are rounded, so together with the lower box the tile
                // reads as one rounded shape.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .background(
                            color = selectedColor,
                            shape = RoundedCornerShape(
                                topStart = LabeledColorLevelItemRadius.dp,
                                topEnd = LabeledColorLevelItemRadius.dp,
                                bottomStart = 0.dp,
                                bottomEnd = 0.dp,
                            )
                        )
                )
                // Only the lower corners are rounded, and the fill is selectedColor passed through
                // blend with 0.6f.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .background(
                            color = selectedColor.blend(LabeledColorLevelAlpha),
                            shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomStart = LabeledColorLevelItemRadius.dp,
                                bottomEnd = LabeledColorLevelItemRadius.dp,
                            )
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null label shows as empty text, and long labels are cut to one line with
                    // an ellipsis.
                    Text(
                        text = option.label.orEmpty(),
                        modifier = Modifier.padding(horizontal = AppTheme.spacing.small),
                        color = AppTheme.colors.color_secondary_100,
                        style = AppTheme.typography.button,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            // Closes the replaceable group opened at startReplaceGroup.
            impl.end(false)
        }
    }
}

private const val LabeledColorLevelItemBorderWidth = 1

private const val LabeledColorLevelItemHeight = 54

private const val LabeledColorLevelItemWidth = 120

/**
 * Shared by the border shape and both halves, so changing it keeps all corners aligned.
 */
private val LabeledColorLevelItemRadius = 4f

private val LabeledColorLevelAlpha = 0.6f
