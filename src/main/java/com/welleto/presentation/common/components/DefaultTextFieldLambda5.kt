/*
 * Captures the arguments of the plain text field call, including isError and the changed and
 * default bitmasks, so the call can be repeated later with identical inputs. Unlike the coloured
 * variant it carries no colour values, and it puts modifier first. invoke forwards everything to
 * restartDefaultTextField with the Composer and flags it receives.
 */
package com.welleto.presentation.common.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.VisualTransformation

class DefaultTextFieldLambda5(
    val modifier: Modifier,
    val value: String,
    val onValueChange: (String) -> Unit,
    val enabled: Boolean,
    val singleLine: Boolean,
    val maxLines: Int,
    val placeholder: String,
    val visualTransformation: VisualTransformation,
    val onIconClick: () -> Unit,
    val icon: ImageVector,
    val iconDescription: String,
    val isError: Boolean,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {

    /**
     * The argument order here must match restartDefaultTextField exactly, since several
     * neighbouring parameters share the same type.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        restartDefaultTextField(
            modifier,
            value,
            onValueChange,
            enabled,
            singleLine,
            maxLines,
            placeholder,
            visualTransformation,
            onIconClick,
            icon,
            iconDescription,
            isError,
            changed,
            changed1,
            defaults,
            composer,
            changedFlags
        )
    }
}
