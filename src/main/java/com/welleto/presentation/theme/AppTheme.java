/*
 * Gives composables one entry point for the current theme values: each getter reads one
 * composition local (colors, spacing or typography) through the Composer passed in, so it returns
 * what the nearest provider above supplied, or that local's default.
 */
package com.welleto.presentation.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class AppTheme {
    public static final int $stable = 0;
    /**
     * Sole instance; the private constructor below prevents any other.
     */
    public static final AppTheme INSTANCE = new AppTheme();

    private AppTheme() {
    }

    public final AppColors getColors(Composer composer, int i) {
        // The cast makes any Composer that is not a ComposerImpl fail with ClassCastException.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        return (AppColors) composerImpl.consume(AppColorsKt.getLocalColors());
    }

    public final AppSpacing getSpacing(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        return (AppSpacing) composerImpl.consume(SpacingKt.getLocalSpacing());
    }

    public final AppTypography getTypography(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        return (AppTypography) composerImpl.consume(TypographyKt.getLocalTypography());
    }
}
