package com.welleto.presentation.ui.stepsScreen;

import androidx.lifecycle.ViewModel;

public final class StepsScreenViewModel_HiltModules {
  private StepsScreenViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(StepsScreenViewModel vm);
  }
}
