/*
 * Creates one ComposableLambdaImpl around BackButtonIconLambda.INSTANCE when the class loads and
 * stores it in the static lambda_1, which the getter returns, so callers reuse it instead of
 * wrapping the content each time.
 */
package com.welleto.presentation.common.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$BackButtonKt {
    public static final ComposableSingletons$BackButtonKt INSTANCE = new ComposableSingletons$BackButtonKt();
    public static Function2 lambda_1 = new ComposableLambdaImpl(407187715, BackButtonIconLambda.INSTANCE, false);

    public final Function2 getLambda_1$app_MakeItRealRelease() {
        return lambda_1;
    }
}
