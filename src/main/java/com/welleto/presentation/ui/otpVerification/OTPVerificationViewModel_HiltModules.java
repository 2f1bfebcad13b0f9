package com.welleto.presentation.ui.otpVerification;

import androidx.lifecycle.ViewModel;

public final class OTPVerificationViewModel_HiltModules {
  private OTPVerificationViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OTPVerificationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.welleto.presentation.ui.otpVerification.OTPVerificationViewModel";
    }
  }
}
