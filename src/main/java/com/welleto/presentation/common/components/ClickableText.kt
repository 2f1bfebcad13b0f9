/*
 * Wraps a Material3 Text in a clickable modifier that accessibility services announce as a button.
 * Taps are forwarded to onClick without any visual press indication.
 */
package com.welleto.presentation.common.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

@Composable
fun ClickableText(
    text: AnnotatedString,
    textStyle: TextStyle,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    ellipsize: Boolean = true
) {
    // Remembered so the same interaction source survives recompositions instead of being recreated
    // on each one.
    val interactionSource = remember { MutableInteractionSource() }
    Text(
        text = text,
        modifier = modifier
            .clickable(
                interactionSource = interactionSource, indication = null, enabled = ellipsize,
                role = Role.Button,
                onClick = { onClick() }
            ),
        style = textStyle,
    )
}
