/*
 * Creates one ComposableLambdaImpl around InAppBrowserCloseLambda.INSTANCE when the class loads
 * and stores it in the static lambda_1, which the getter returns, so callers reuse it instead of
 * wrapping the content each time.
 */
package com.welleto.presentation.common.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$InAppBrowserKt {
    public static final ComposableSingletons$InAppBrowserKt INSTANCE = new ComposableSingletons$InAppBrowserKt();
    public static Function2 lambda_1 = new ComposableLambdaImpl(1913315356, InAppBrowserCloseLambda.INSTANCE, false);

    public final Function2 getLambda_1$app_MakeItRealRelease() {
        return lambda_1;
    }
}
