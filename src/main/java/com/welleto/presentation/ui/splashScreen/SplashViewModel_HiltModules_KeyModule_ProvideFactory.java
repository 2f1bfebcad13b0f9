/*
 * Exposes KeyModule's key string as a Dagger provider. get() and the static provide() both return
 * KeyModule.provide() after a null check, and create() returns one shared instance held in
 * InstanceHolder.
 */
package com.welleto.presentation.ui.splashScreen;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class SplashViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SplashViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = SplashViewModel_HiltModules.KeyModule.provide();
    // Throws if the @Provides method returns null, so null never reaches the key set.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * The JVM builds this on the first access to InstanceHolder, so create() needs no locking.
     */
    private static final SplashViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SplashViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
