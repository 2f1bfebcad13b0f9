package com.welleto.presentation.ui.endGuideScreen;

import androidx.lifecycle.ViewModel;

public final class EndGuideViewModel_HiltModules {
  private EndGuideViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EndGuideViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.welleto.presentation.ui.endGuideScreen.EndGuideViewModel";
    }
  }
}
