/*
 * Composable body that takes a connection flag and shows the no-connection view only while the
 * flag is false; nothing is drawn when it is true.
 */
package com.welleto.app.host;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.welleto.presentation.common.components.NoConnectionViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

final class ComposableSingletons$MainScreenKt$1 implements Function3 {
   /**
    * A single shared instance, which ComposableSingletons$MainScreenKt wraps once.
    */
   public static final ComposableSingletons$MainScreenKt$1 INSTANCE = new ComposableSingletons$MainScreenKt$1();

   public ComposableSingletons$MainScreenKt$1() {
   }

   public final void invoke(boolean connected, Composer composer, int changed) {
      // When none of the bits in 14 are set, the composer is asked whether connected changed, and
      // 4 (changed) or 2 (unchanged) is ORed in. Starting from 0 with an unchanged flag, for
      // example, gives 2.
      if ((changed & 14) == 0) {
         changed |= ((ComposerImpl) composer).changed(connected) ? 4 : 2;
      }

      // The body is skipped only when changed masked by 91 equals 18 and the composer is skipping.
      // With changed equal to 2, the masked value is 2, not 18, so the body runs.
      if ((changed & 91) == 18 && ((ComposerImpl) composer).getSkipping()) {
         ((ComposerImpl) composer).skipToGroupEnd();
      } else if (!connected) {
         NoConnectionViewKt.NoConnectionView(composer, 0);
      }

   }

   @Override
   public Object invoke(Object connected, Object composer, Object changed) {
      // Bridge for untyped Function3 calls: it unboxes the flag and the int, then returns Unit,
      // since the typed overload returns nothing.
      this.invoke(((Boolean)connected).booleanValue(), (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
