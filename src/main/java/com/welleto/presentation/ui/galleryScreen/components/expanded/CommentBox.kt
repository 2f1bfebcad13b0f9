/*
 * Shows a full-screen overlay with a comment input bar pinned to the bottom, and closes it when
 * the user taps the overlay or closes the keyboard after typing. The caller owns the text through
 * value and onChange and decides what onSubmit and onDismiss do. On first composition the field
 * asks for focus. The focused flag keeps the keyboard check from dismissing the overlay before the
 * field has ever been focused.
 */
package com.welleto.presentation.ui.galleryScreen.components.expanded

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.welleto.R
import com.welleto.presentation.common.components.DefaultTextField
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.util.keyboardAsState

@Composable
fun CommentBox(
    onDismiss: () -> Unit,
    value: String,
    onChange: (String) -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
) {

    val focusRequester = remember { FocusRequester() }
    // This flag only ever becomes true and is never reset, so once set it stays set for the life
    // of this composition.
    val focused = remember { mutableStateOf(false) }
    // Reading this as delegated state means each keyboard change restarts the effect below with
    // the new value.
    val isKeyboardOpen by keyboardAsState()

    // Dismiss once the keyboard closes after the field has been focused
    LaunchedEffect(isKeyboardOpen) {
        // On the first run the keyboard is closed but focused is still false, so the overlay does
        // not close right away.
        if (!isKeyboardOpen && focused.value) {
            onDismiss()
        }
    }
    // Taps that no child consumes close the overlay, and a null indication means no ripple is
    // drawn.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss
            )
    ) {
        // Aligning to BottomCenter inside the full-size Box keeps the input bar at the screen
        // bottom.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = AppTheme.colors.color_system_primary_contrast_100,
                    shape = RectangleShape
                )
                .align(Alignment.BottomCenter)
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            val icon = ImageVector.vectorResource(R.drawable.send_message)
            // Submitting happens only through the trailing icon, and this code does not check the
            // text for blanks first.
            DefaultTextField(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .onFocusChanged { focus ->
                        if (focus.isFocused) {
                            // Only gaining focus is recorded, so losing focus later still leaves
                            // keyboard-close dismissal active.
                            focused.value = focus.isFocused
                        }
                    }
                    .imePadding(),
                value = value,
                onValueChange = onChange,
                maxLines = 4,
                placeholder = stringResource(
                    R.string.ask_question_input_text
                ),
                onTrailingIconClick = onSubmit,
                trailingIcon = icon,
                trailingIconContentDescription = "post comment icon",
            )
        }
    }

    // This runs after the first composition, once the focusRequester modifier is attached, so the
    // request can reach the field.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

}
