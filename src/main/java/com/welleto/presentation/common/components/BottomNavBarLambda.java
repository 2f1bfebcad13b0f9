/*
 * Provides empty content for the slot wrapped by ComposableSingletons$BottomNavBarKt; it emits no
 * UI.
 */
package com.welleto.presentation.common.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Empty composable content
final class BottomNavBarLambda implements Function2<Composer, Integer, Unit> {
    public static final BottomNavBarLambda INSTANCE = new BottomNavBarLambda();

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the masked flags equal 2 and the composer is skipping it skips to the group end;
        // otherwise it returns with nothing drawn.
        if ((changed & 11) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
