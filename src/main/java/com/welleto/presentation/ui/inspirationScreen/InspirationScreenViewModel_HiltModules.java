package com.welleto.presentation.ui.inspirationScreen;

import androidx.lifecycle.ViewModel;

public final class InspirationScreenViewModel_HiltModules {
  private InspirationScreenViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(InspirationScreenViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.welleto.presentation.ui.inspirationScreen.InspirationScreenViewModel";
    }
  }
}
