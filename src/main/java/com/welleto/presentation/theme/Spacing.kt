/*
 * Declares the spacing composition local; its default and the value AppTheme provides both come
 * from provideDefaultSpacing.
 */
package com.welleto.presentation.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalSpacing: ProvidableCompositionLocal<AppSpacing> = staticCompositionLocalOf { provideDefaultSpacing() }

fun provideDefaultSpacing(): AppSpacing = AppSpacing()
