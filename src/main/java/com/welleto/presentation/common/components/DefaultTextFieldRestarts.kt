package com.welleto.presentation.common.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.VisualTransformation
import com.welleto.presentation.util.composeWith

/** The text field composed again with its arguments (a single-line field keeps one line); it has no colour or error parameters. */
internal fun restartDefaultTextFieldWithColors(
    value: String, onValueChange: (String) -> Unit, textColor: Long, containerColor: Long, modifier: Modifier, enabled: Boolean,
    singleLine: Boolean, maxLines: Int, placeholder: String, visualTransformation: VisualTransformation, onIconClick: () -> Unit,
    icon: ImageVector, iconDescription: String, changed: Int, changed1: Int, defaults: Int, composer: Composer, flags: Int,
) = restartDefaultTextField(
    modifier, value, onValueChange, enabled, singleLine, maxLines, placeholder, visualTransformation, onIconClick, icon,
    iconDescription, false, changed, changed1, defaults, composer, flags,
)

internal fun restartDefaultTextField(
    modifier: Modifier, value: String, onValueChange: (String) -> Unit, enabled: Boolean, singleLine: Boolean, maxLines: Int,
    placeholder: String, visualTransformation: VisualTransformation, onIconClick: () -> Unit, icon: ImageVector,
    iconDescription: String, isError: Boolean, changed: Int, changed1: Int, defaults: Int, composer: Composer, flags: Int,
) = composeWith(composer, flags) {
    DefaultTextField(
        modifier = modifier, value = value, onChange = onValueChange, enabled = enabled, maxLines = if (singleLine) 1 else maxLines,
        placeholder = placeholder, visualTransformation = visualTransformation, onIconClick = onIconClick,
        iconImageVector = icon, iconContentDescription = iconDescription,
    )
}
