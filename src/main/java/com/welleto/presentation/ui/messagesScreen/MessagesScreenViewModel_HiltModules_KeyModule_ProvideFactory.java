/*
 * Supplies the name string from MessagesScreenViewModel_HiltModules.KeyModule as a
 * Provider<String>, served by one shared factory instance.
 */
package com.welleto.presentation.ui.messagesScreen;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class MessagesScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MessagesScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to the module method and throws if it returns null, so get() never returns a null
   * key.
   */
  public static String provide() {
    String s = MessagesScreenViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  /**
   * Holds the single factory, which is created the first time create() touches this class.
   */
  public static final class InstanceHolder {
    private static final MessagesScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessagesScreenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
