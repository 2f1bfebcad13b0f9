package com.welleto.presentation.common.viewmodels;

import androidx.lifecycle.ViewModel;

public final class ToolbarViewModel_HiltModules {
  private ToolbarViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ToolbarViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.welleto.presentation.common.viewmodels.ToolbarViewModel";
    }
  }
}
