/*
 * Defines the spacing composition local. Its default factory, a LambdaDispatcher with id 0, calls
 * provideDefaultSpacing, and AppTheme.getSpacing reads the value back.
 */
package com.welleto.presentation.theme;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

public final class SpacingKt {
    private static final ProvidableCompositionLocal LocalSpacing;

    static {
        LambdaDispatcher lambda = new LambdaDispatcher(0);
        // As a static local, its provided value is read without per-reader tracking, so changing
        // it recomposes the whole provided subtree.
        LocalSpacing = new StaticProvidableCompositionLocal(lambda);
    }

    public static final AppSpacing provideDefaultSpacing() {
        float f = 0;
        // The mask 2047 marks every spacing value as defaulted
        return new AppSpacing(f, f, f, f, f, f, f, f, f, f, f, 2047, null);
    }

    public static final ProvidableCompositionLocal getLocalSpacing() {
        return LocalSpacing;
    }
}
