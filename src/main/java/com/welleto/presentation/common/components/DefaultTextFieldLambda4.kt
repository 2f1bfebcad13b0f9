/*
 * Captures every argument of a coloured text field call, together with its changed and default
 * bitmasks, so the same call can be repeated later with identical inputs. When invoked with a
 * Composer and fresh flags, it forwards all captured values unchanged, in the same order, to
 * restartDefaultTextFieldWithColors.
 */
package com.welleto.presentation.common.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.VisualTransformation

class DefaultTextFieldLambda4(
    val value: String,
    val onValueChange: (String) -> Unit,
    val textColor: Long,
    val containerColor: Long,
    val modifier: Modifier,
    val enabled: Boolean,
    val singleLine: Boolean,
    val maxLines: Int,
    val placeholder: String,
    val visualTransformation: VisualTransformation,
    val onIconClick: () -> Unit,
    val icon: ImageVector,
    val iconDescription: String,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {

    /**
     * The two colour values travel as Long and are passed through without any conversion here.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        restartDefaultTextFieldWithColors(
            value,
            onValueChange,
            textColor,
            containerColor,
            modifier,
            enabled,
            singleLine,
            maxLines,
            placeholder,
            visualTransformation,
            onIconClick,
            icon,
            iconDescription,
            changed,
            changed1,
            defaults,
            composer,
            changedFlags
        )
    }
}
