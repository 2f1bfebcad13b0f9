/*
 * Gathers the app's named text styles, each fixing a font size and weight, running from small body
 * text up to large headings.
 */
package com.welleto.presentation.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Every default uses robotoFontFamily, so changing that one value restyles all nine fields; sizes
 * run from 12.sp to 64.sp, with weights of Normal, W600 or W700. button and accentSmall hold equal
 * values, 16.sp at W600, but stay separate fields so copy() can change one without the other.
 */
data class AppTypography(
    val small: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = robotoFontFamily
    ),
    val regular: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = robotoFontFamily
    ),
    val button: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W600,
        fontFamily = robotoFontFamily
    ),
    val accentSmall: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W600,
        fontFamily = robotoFontFamily
    ),
    val toolTip: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = robotoFontFamily
    ),
    val label: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.W600,
        fontFamily = robotoFontFamily
    ),
    val headingSmall: TextStyle = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.W600,
        fontFamily = robotoFontFamily
    ),
    val headingBig: TextStyle = TextStyle(
        fontSize = 40.sp,
        fontWeight = FontWeight.W700,
        fontFamily = robotoFontFamily
    ),
    val headingLarge: TextStyle = TextStyle(
        fontSize = 64.sp,
        fontWeight = FontWeight.W700,
        fontFamily = robotoFontFamily
    )
)
