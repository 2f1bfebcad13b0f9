package com.welleto.presentation.common.viewmodels;

import androidx.lifecycle.ViewModel;

public final class GuideInfoViewModel_HiltModules {
  private GuideInfoViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GuideInfoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.welleto.presentation.common.viewmodels.GuideInfoViewModel";
    }
  }
}
