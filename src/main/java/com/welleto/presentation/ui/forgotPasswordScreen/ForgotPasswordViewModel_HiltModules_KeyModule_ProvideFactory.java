/*
 * Exposes the ForgotPasswordViewModel key string as a provider: get() and provide() both take it
 * from KeyModule.provide() with a null check, and create() returns a single shared factory.
 */
package com.welleto.presentation.ui.forgotPasswordScreen;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ForgotPasswordViewModel_HiltModules.KeyModule.provide();
    // Fails with an exception if the module method ever yields null, rather than passing a null
    // key on.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The instance is created once, when InstanceHolder is first loaded by create().
   */
  public static final class InstanceHolder {
    private static final ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
