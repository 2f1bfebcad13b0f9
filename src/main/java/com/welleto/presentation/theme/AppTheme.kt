/*
 * Makes colours, typography and spacing available to composables: the AppTheme function provides
 * all three locals around its content, and the AppTheme object's getters read whatever the nearest
 * provider set.
 */
package com.welleto.presentation.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable

object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalColors.current

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    val spacing: AppSpacing
        @Composable @ReadOnlyComposable get() = LocalSpacing.current
}

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Colours are always the light set here, since isLight is fixed to true.
    CompositionLocalProvider(
        LocalColors provides getColors(isLight = true),
        LocalSpacing provides provideDefaultSpacing(),
        LocalTypography provides AppTypography(),
        content = content
    )
}
