package com.welleto.presentation.ui.permissionsScreen;

import androidx.lifecycle.ViewModel;

public final class PermissionsScreenViewModel_HiltModules {
  private PermissionsScreenViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PermissionsScreenViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.welleto.presentation.ui.permissionsScreen.PermissionsScreenViewModel";
    }
  }
}
