/*
 * Draws the back-navigation arrow as composable content: a 24 dp Icon from the navigation_left
 * vector drawable with a null content description. ComposableSingletons$BackButtonKt wraps the
 * single INSTANCE.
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

final class BackButtonIconLambda implements Function2<Composer, Integer, Unit> {
    public static final BackButtonIconLambda INSTANCE = new BackButtonIconLambda();

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Draws unless the flags masked with 11 equal 2 while the composer is skipping. Example:
        // changed 2 with skipping on skips the group; changed 0 gives 0 after masking, so it
        // draws.
        if ((changed & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
            Modifier modifier = SizeKt.size_3ABfNKs(Modifier$Companion.$$INSTANCE, 24);
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.navigation_left, composer, 8), null, modifier, 0L, composer, 432, 8);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
