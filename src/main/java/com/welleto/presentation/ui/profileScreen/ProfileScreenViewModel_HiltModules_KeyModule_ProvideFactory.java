/*
 * Provides ProfileScreenViewModel's key string to Dagger. get() and the static provide() return
 * KeyModule.provide()'s value once it passes a null check. create() returns the single instance
 * lazily held by InstanceHolder.
 */
package com.welleto.presentation.ui.profileScreen;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class ProfileScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ProfileScreenViewModel_HiltModules.KeyModule.provide();
    // Dagger forbids null from this @Provides binding, so a null key fails here.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final ProfileScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileScreenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
