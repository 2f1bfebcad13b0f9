/*
 * Holds one shared composable lambda for the main screen, created once when the class loads and
 * handed out through a getter.
 */
package com.welleto.app.host;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$MainScreenKt {
   public static final ComposableSingletons$MainScreenKt INSTANCE = new ComposableSingletons$MainScreenKt();
   /**
    * Wraps the connection-banner body in a ComposableLambdaImpl with a fixed numeric key and the
    * boolean false; this single object is reused on every access.
    */
   public static Function3 lambda_1 = new ComposableLambdaImpl(-1835310163, ComposableSingletons$MainScreenKt$1.INSTANCE, false);

   /**
    * Returns the same shared lambda on every call, unless lambda_1 has been reassigned.
    */
   public final Function3 getLambda_1$app_MakeItRealRelease() {
      return lambda_1;
   }
}
