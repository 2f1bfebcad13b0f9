package com.welleto.presentation.common.viewmodels;

import androidx.lifecycle.ViewModel;

public final class UpdateViewModel_HiltModules {
  private UpdateViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UpdateViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.welleto.presentation.common.viewmodels.UpdateViewModel";
    }
  }
}
