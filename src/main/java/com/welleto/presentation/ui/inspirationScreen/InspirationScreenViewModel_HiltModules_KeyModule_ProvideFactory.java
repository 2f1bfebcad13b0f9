/*
 * Supplies the name string from InspirationScreenViewModel_HiltModules.KeyModule as a
 * Provider<String>, served by one shared factory instance.
 */
package com.welleto.presentation.ui.inspirationScreen;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class InspirationScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InspirationScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to the module method and throws if it returns null, so get() never returns a null
   * key.
   */
  public static String provide() {
    String s = InspirationScreenViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  /**
   * Holds the single factory, which is created when create() first loads this class.
   */
  public static final class InstanceHolder {
    private static final InspirationScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InspirationScreenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
