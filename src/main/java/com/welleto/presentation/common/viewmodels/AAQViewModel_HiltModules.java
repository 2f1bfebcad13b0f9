package com.welleto.presentation.common.viewmodels;

import androidx.lifecycle.ViewModel;

public final class AAQViewModel_HiltModules {
  private AAQViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AAQViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.welleto.presentation.common.viewmodels.AAQViewModel";
    }
  }
}
