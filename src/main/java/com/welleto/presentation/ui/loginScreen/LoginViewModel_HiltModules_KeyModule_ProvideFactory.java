/*
 * Supplies the name string from LoginViewModel_HiltModules.KeyModule as a Provider<String>, served
 * by one shared factory instance.
 */
package com.welleto.presentation.ui.loginScreen;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class LoginViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to the module method and throws if it returns null, so get() never returns a null
   * key.
   */
  public static String provide() {
    String s = LoginViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final LoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
