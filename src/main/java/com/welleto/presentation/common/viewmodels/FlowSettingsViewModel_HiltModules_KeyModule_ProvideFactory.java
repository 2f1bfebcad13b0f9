/*
 * Supplies the FlowSettingsViewModel key string through a single shared provider object, with
 * get() and the static provide() both routing to KeyModule.provide.
 */
package com.welleto.presentation.common.viewmodels;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class FlowSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FlowSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes the holder class once, on first use, so every create() call returns the
    // same object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = FlowSettingsViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final FlowSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlowSettingsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
