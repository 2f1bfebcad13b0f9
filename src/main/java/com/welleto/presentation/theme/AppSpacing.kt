/*
 * Names a fixed scale of dp spacing sizes so layouts avoid raw numbers.
 */
package com.welleto.presentation.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Steps rise from 0.dp to 48.dp, and copy() can override any single step while keeping the rest.
 */
data class AppSpacing(
    val none: Dp = 0.dp,
    val extraExtraSmall: Dp = 2.dp,
    val extraSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val normal: Dp = 10.dp,
    val regular: Dp = 12.dp,
    val extraRegular: Dp = 16.dp,
    val medium: Dp = 20.dp,
    val extraMedium: Dp = 24.dp,
    val extraExtraMedium: Dp = 36.dp,
    val extraLarge: Dp = 48.dp
)
