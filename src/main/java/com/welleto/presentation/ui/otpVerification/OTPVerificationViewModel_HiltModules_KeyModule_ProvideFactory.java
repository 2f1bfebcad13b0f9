/*
 * Exposes KeyModule's view-model key as a Dagger provider. get() and the static provide() both
 * return the string from KeyModule.provide() after a null check. create() returns a single shared
 * instance kept in InstanceHolder.
 */
package com.welleto.presentation.ui.otpVerification;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class OTPVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OTPVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = OTPVerificationViewModel_HiltModules.KeyModule.provide();
    // Throws if the @Provides method returns null, because this binding is not allowed to be null.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The JVM creates INSTANCE only when this holder class is first used, which happens through
   * create().
   */
  public static final class InstanceHolder {
    private static final OTPVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OTPVerificationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
