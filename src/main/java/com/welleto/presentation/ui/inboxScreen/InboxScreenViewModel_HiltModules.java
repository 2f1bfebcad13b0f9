package com.welleto.presentation.ui.inboxScreen;

import androidx.lifecycle.ViewModel;

public final class InboxScreenViewModel_HiltModules {
  private InboxScreenViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(InboxScreenViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.welleto.presentation.ui.inboxScreen.InboxScreenViewModel";
    }
  }
}
