/*
 * Draws a centred spinner on a rounded tile to signal loading, with colours taken from the app
 * theme. The outer box fills whatever space the caller's modifier gives it and centres the tile
 * within that space.
 */
package com.welleto.presentation.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.welleto.presentation.theme.AppTheme

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The tile is a fixed 112 dp, which leaves 24 dp on each side of the 64 dp spinner ((112 −
        // 64) / 2 = 24).
        Box(
            modifier =
                Modifier
                    .size(112.dp)
                    .background(
                        color = AppTheme.colors.color_system_primary_contrast_100,
                        shape = RoundedCornerShape(32.dp)
                    ),
            contentAlignment = Alignment.Center
        ) {
            // No progress value is passed, so the spinner is indeterminate. The transparent track
            // leaves only the round-capped arc visible against the tile.
            CircularProgressIndicator(
                modifier = Modifier.size(64.dp),
                color = AppTheme.colors.color_system_primary_100,
                strokeWidth = 5.dp,
                trackColor = Color.Transparent,
                strokeCap = StrokeCap.Round
            )
        }
    }
}
