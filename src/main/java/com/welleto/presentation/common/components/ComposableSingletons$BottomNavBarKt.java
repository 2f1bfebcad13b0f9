/*
 * Creates one ComposableLambdaImpl around BottomNavBarLambda.INSTANCE when the class loads and
 * stores it in the static lambda_1, which the getter returns, so callers reuse it instead of
 * wrapping the content each time.
 */
package com.welleto.presentation.common.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$BottomNavBarKt {
    public static final ComposableSingletons$BottomNavBarKt INSTANCE = new ComposableSingletons$BottomNavBarKt();
    public static Function2 lambda_1 = new ComposableLambdaImpl(890671300, BottomNavBarLambda.INSTANCE, false);

    public final Function2 getLambda_1$app_MakeItRealRelease() {
        return lambda_1;
    }
}
