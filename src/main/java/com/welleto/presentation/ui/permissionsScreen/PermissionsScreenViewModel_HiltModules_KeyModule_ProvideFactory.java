/*
 * Wraps PermissionsScreenViewModel's key module as a Dagger string provider. Both get() and the
 * static provide() delegate to KeyModule.provide() and reject a null result. create() always hands
 * back the one instance held by InstanceHolder.
 */
package com.welleto.presentation.ui.permissionsScreen;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class PermissionsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PermissionsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = PermissionsScreenViewModel_HiltModules.KeyModule.provide();
    // A null key from the @Provides method stops injection here instead of reaching the key set.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final PermissionsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PermissionsScreenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
