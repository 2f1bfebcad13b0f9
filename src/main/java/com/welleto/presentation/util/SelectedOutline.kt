/*
 * Adds a 2 dp outline in the given color with 4 dp rounded corners when selected and returns the
 * modifier unchanged otherwise, so callers can chain it unconditionally.
 */
package com.welleto.presentation.util

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

fun Modifier.selectedOutline(isSelected: Boolean, selectedColor: Color): Modifier =
    if (isSelected) border(width = 2.dp, color = selectedColor, shape = RoundedCornerShape(4.dp)) else this
