/*
 * Serves the HomeScreenViewModel key string as a provider: get() and the static provide() both
 * read it from KeyModule.provide() after a null check, and create() hands out one shared instance.
 */
package com.welleto.presentation.ui.homeScreen;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = HomeScreenViewModel_HiltModules.KeyModule.provide();
    // Raises an exception if the module method returns null instead of returning a null key.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The single INSTANCE is created when InstanceHolder is first loaded, on the first create()
   * call.
   */
  public static final class InstanceHolder {
    private static final HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
