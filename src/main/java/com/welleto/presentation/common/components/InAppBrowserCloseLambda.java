/*
 * Draws the close control of the in-app browser: a 16 dp Icon from the option_close vector
 * drawable, with "close browser" as its content description. ComposableSingletons$InAppBrowserKt
 * wraps the single INSTANCE.
 */
package com.welleto.presentation.common.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;

import com.welleto.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.VectorResources_androidKt;

final class InAppBrowserCloseLambda implements Function2<Composer, Integer, Unit> {
    public static final InAppBrowserCloseLambda INSTANCE = new InAppBrowserCloseLambda();

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // Unboxes the flags for the int overload and returns Unit to satisfy Function2.
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skips only when the flags masked with 11 are exactly 2 and the composer is skipping; for
        // example changed 0 masks to 0, so it draws.
        if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
            Modifier modifier = SizeKt.size_3ABfNKs(Modifier$Companion.$$INSTANCE, 16);
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.option_close, composer, 8), "close browser", modifier, 0L, composer, 432, 8);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
