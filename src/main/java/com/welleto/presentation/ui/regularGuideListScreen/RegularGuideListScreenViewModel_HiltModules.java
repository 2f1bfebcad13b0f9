package com.welleto.presentation.ui.regularGuideListScreen;

import androidx.lifecycle.ViewModel;

public final class RegularGuideListScreenViewModel_HiltModules {
  private RegularGuideListScreenViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RegularGuideListScreenViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.welleto.presentation.ui.regularGuideListScreen.RegularGuideListScreenViewModel";
    }
  }
}
