package com.welleto.presentation.ui.messagesScreen;

import androidx.lifecycle.ViewModel;

public final class MessagesScreenViewModel_HiltModules {
  private MessagesScreenViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MessagesScreenViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.welleto.presentation.ui.messagesScreen.MessagesScreenViewModel";
    }
  }
}
