package com.welleto.presentation.ui.profileScreen;

import androidx.lifecycle.ViewModel;

public final class ProfileScreenViewModel_HiltModules {
  private ProfileScreenViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ProfileScreenViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.welleto.presentation.ui.profileScreen.ProfileScreenViewModel";
    }
  }
}
