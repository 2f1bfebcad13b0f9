package com.welleto.presentation.ui.homeScreen;

import androidx.lifecycle.ViewModel;

public final class HomeScreenViewModel_HiltModules {
  private HomeScreenViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HomeScreenViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.welleto.presentation.ui.homeScreen.HomeScreenViewModel";
    }
  }
}
