package com.welleto.presentation.ui.otpVerification;

import coil.ImageLoaders;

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
    ImageLoaders.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final OTPVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OTPVerificationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
