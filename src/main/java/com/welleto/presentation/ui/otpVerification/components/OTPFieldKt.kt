/*
 * Renders a four-digit code entry as a row of bordered cells on top of a BasicTextField that takes
 * numeric input. The caller owns the code string: each keystroke goes out through onValueChange
 * and only shows up once the caller passes it back as code. The decoration box never calls the
 * inner text field it is given and builds the visible cells from code itself.
 */
package com.welleto.presentation.ui.otpVerification.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welleto.presentation.theme.AppTheme

/**
 * Stateless: it keeps no copy of the text and reads only code and the theme colours and
 * typography.
 */
@Composable
fun OTPField(code: String, onValueChange: (String) -> Unit) {
    // NumberPassword asks the soft keyboard for a digit pad, and ImeAction.Done puts a done key on
    // it.
    BasicTextField(
        value = code,
        onValueChange = onValueChange,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = null),
        // Draws one bordered cell per code digit instead of the plain text field
        decorationBox = { _: @Composable () -> Unit ->
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // Always draws four cells whatever the length of code, so any character past the
                // fourth is never shown.
                repeat(4) { index: Int ->
                    val char = when {
                        // Cells past the end of code stay blank, so a code of "37" shows 3, 7 and
                        // two empty cells.
                        index >= code.length -> ""
                        else -> code[index].toString()
                    }

                    // The fixed 46 dp width with 16 dp side padding leaves room for a single
                    // centred character per cell.
                    Text(
                        text = char,
                        modifier = Modifier
                            .width(46.dp)
                            .border(
                                width = 2.dp,
                                color = AppTheme.colors.color_primary_100,
                                shape = RoundedCornerShape(18.dp)
                            )
                            .padding(
                                horizontal = 16.dp,
                                vertical = 9.dp
                            ),
                        color = AppTheme.colors.color_system_primary_100,
                        style = AppTheme.typography.label,
                        textAlign = TextAlign.Center
                    )

                    // A spacer follows every cell, including the last, so the row ends with 10 dp
                    // of trailing space.
                    Spacer(
                        modifier = Modifier.width(10.dp)
                    )
                }
            }
        },
        cursorBrush = SolidColor(AppTheme.colors.color_primary_100),
    )
}
