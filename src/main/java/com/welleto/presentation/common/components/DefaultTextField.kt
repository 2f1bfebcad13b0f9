/*
 * Draws a rounded, outlined text input on top of BasicTextField whose text is owned by the caller.
 * The public DefaultTextField picks a normal or contrast pair of theme colors and hands everything
 * to the private CustomTextField. The overload further down maps onValueChange, label and
 * trailing-icon names onto the first one, and its label also serves as the placeholder. Inside,
 * the caller's String is merged into a remembered TextFieldValue so the cursor and IME composition
 * survive recomposition, and edits go back out through onChange only when the text itself changed.
 * Focus, read from one interaction source, widens the border and, while there is text, tints the
 * trailing icon with the active color.
 */
package com.welleto.presentation.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.welleto.presentation.theme.AppTheme

/**
 * Styling entry point: isContrast only swaps which theme colors are used, while layout and
 * behavior come entirely from CustomTextField.
 */
@Composable
fun DefaultTextField(
    modifier: Modifier = Modifier,
    value: String,
    onChange: (String) -> Unit,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    maxLines: Int = 1,
    placeholder: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onIconClick: (() -> Unit)? = null,
    iconImageVector: ImageVector? = null,
    iconContentDescription: String? = null,
    isContrast: Boolean = false
) {
    // The active color draws the border, cursor and focused icon whether or not the field is
    // focused, so focus is shown by border width rather than by color.
    val activeColor =  if(isContrast) AppTheme.colors.color_primary_contrast_100 else AppTheme.colors.color_primary_100
    // The inactive color is used for the placeholder text and for the icon when the field is
    // unfocused or empty.
    val inactiveColor = if(isContrast) AppTheme.colors.color_system_primary_contrast_60 else AppTheme.colors.color_system_primary_60

    CustomTextField(
        value = value,
        onChange = onChange,
        activeColor = activeColor,
        inactiveColor = inactiveColor,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        maxLines = maxLines,
        placeholder = placeholder,
        visualTransformation = visualTransformation,
        onIconClick = onIconClick,
        iconImageVector = iconImageVector,
        iconContentDescription = iconContentDescription
    )
}

@Composable
private fun CustomTextField(
    value: String,
    onChange: (String) -> Unit,
    activeColor: Color,
    inactiveColor: Color,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    maxLines: Int = 1,
    placeholder: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onIconClick: (() -> Unit)? = null,
    iconImageVector: ImageVector? = null,
    iconContentDescription: String? = null
) {
    // Read here so the Next action below can move focus away from this field.
    val focusManager = LocalFocusManager.current
    // The keyboard always offers Next, and pressing it moves focus downward to the next focusable
    // element in the layout.
    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
    val keyboardActions = KeyboardActions(
        onNext = { focusManager.moveFocus(FocusDirection.Down) }
    )
    val interactionSource = remember { MutableInteractionSource() }
    // Holds cursor and composition between recompositions. With neverEqualPolicy, every assignment
    // triggers a recomposition even when the new value equals the old one. The cursor starts at
    // the end of the text, for example at 5 for "hello".
    val textFieldValueState = remember {
        mutableStateOf(
            TextFieldValue(text = value, selection = TextRange(value.length)),
            neverEqualPolicy()
        )
    }
    // The caller's value always wins for the text, while selection and composition are kept from
    // the last edit. Because TextFieldValue constrains the selection to the text length, a cursor
    // at 5 becomes 3 if the caller shortens "hello" to "hel".
    val textFieldValue = textFieldValueState.value.copy(text = value)
    // Runs only after a successful composition and stores the constrained selection or composition
    // back, so the next edit starts from the range the field actually shows.
    SideEffect {
        if (textFieldValue.selection != textFieldValueState.value.selection ||
            textFieldValue.composition != textFieldValueState.value.composition
        ) {
            textFieldValueState.value = textFieldValue
        }
    }
    // Re-created whenever the caller's value changes. It lets onValueChange tell real text edits
    // apart from cursor moves or composition updates.
    val lastTextValue = remember(value) { mutableStateOf(value, neverEqualPolicy()) }
    val isFocused = interactionSource.collectIsFocusedAsState().value
    val borderWidth = if (isFocused) 2.dp else 1.dp
    // Sets a minimum height of 35dp and a border with 24dp rounded corners. The 16dp/8dp padding
    // puts the text inside the outline rather than on it.
    val outlineModifier = modifier
        .defaultMinSize(
            minWidth = TextFieldDefaults.MinWidth,
            minHeight = 35.dp
        )
        .border(
            width = borderWidth,
            color = activeColor,
            shape = RoundedCornerShape(24.dp)
        )
        .background(
            color = Color.Transparent,
            shape = RoundedCornerShape(24.dp)
        )
        .padding(
            horizontal = 16.dp,
            vertical = 8.dp
        )
        .clearAndSetSemantics { }

    // The field is single-line only when maxLines is 1. Any other value lets it wrap, and the
    // content is then aligned to the top instead of the vertical center.
    BasicTextField(
        value = textFieldValue,
        onValueChange = {
            textFieldValueState.value = it
            val stringChangedSinceLastInvocation = lastTextValue.value != it.annotatedString.text
            lastTextValue.value = it.annotatedString.text
            if (stringChangedSinceLastInvocation) {
                // Example: with "ab" shown, moving the cursor leaves the text as "ab" and nothing
                // is reported. Typing "c" reports "abc".
                onChange(it.annotatedString.text)
            }
        },
        modifier = outlineModifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = AppTheme.typography.regular,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = maxLines == 1,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(activeColor),
        decorationBox = { innerTextField ->
            Box(
                contentAlignment = if(maxLines == 1) Alignment.CenterStart else Alignment.TopStart,
                modifier = Modifier.fillMaxWidth()
            ){
                // The check reads the caller's value, not the internal state, and the placeholder
                // is drawn in the same Box underneath the inner text field.
                if (value.isEmpty() && placeholder != null) {
                    Text(
                        placeholder,
                        color = inactiveColor,
                        style = AppTheme.typography.regular
                    )
                }
                // The 24dp end padding keeps the typed text clear of the 22dp icon pinned to the
                // right edge.
                Box(modifier = Modifier.padding(end = 24.dp)) {
                    innerTextField()
                }
                if (iconImageVector != null) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                    ) {
                        // Without a click handler the icon is only decoration. With one, the icon
                        // is clickable without a ripple and only while the field holds text.
                        val modifierButton = if (onIconClick != null) {
                            // This separate source covers only the icon's clicks. The tint below
                            // reads the field's own source, because this value is visible only
                            // inside this branch.
                            val interactionSource = remember { MutableInteractionSource() }

                            Modifier
                                .wrapContentSize()
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    enabled = value.isNotEmpty(),
                                    role = Role.Button,
                                    onClick = onIconClick
                                )
                        } else Modifier
                        // The tint is the active color only while the text field is focused and
                        // non-empty; otherwise it uses the inactive color.
                        Icon(
                            imageVector = iconImageVector,
                            contentDescription = iconContentDescription,
                            modifier = Modifier
                                .size(22.dp)
                                .then(modifierButton),
                            tint = if (interactionSource.collectIsFocusedAsState().value && value.isNotEmpty()) activeColor else inactiveColor
                        )
                    }
                }
            }
        }
    )
}

/**
 * The form the screens call: onValueChange, a label (or placeholder) shown while the field is
 * empty, and a trailing icon with its click action.
 */
@Composable
fun DefaultTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean = true,
    maxLines: Int = 1,
    label: String? = null,
    placeholder: String? = label,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTrailingIconClick: (() -> Unit)? = null,
    trailingIcon: ImageVector? = null,
    trailingIconContentDescription: String? = null,
) = DefaultTextField(
    modifier = modifier,
    value = value,
    onChange = onValueChange,
    enabled = enabled,
    maxLines = maxLines,
    placeholder = placeholder,
    visualTransformation = visualTransformation,
    onIconClick = onTrailingIconClick,
    iconImageVector = trailingIcon,
    iconContentDescription = trailingIconContentDescription
)
