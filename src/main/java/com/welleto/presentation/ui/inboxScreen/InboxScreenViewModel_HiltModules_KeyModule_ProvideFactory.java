/*
 * Supplies the name string from InboxScreenViewModel_HiltModules.KeyModule as a Provider<String>,
 * served by one shared factory instance.
 */
package com.welleto.presentation.ui.inboxScreen;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class InboxScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InboxScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to the module method and throws if it returns null, so callers of get() never
   * receive a null key.
   */
  public static String provide() {
    String s = InboxScreenViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  /**
   * Holds the single factory, which is created the first time create() touches this class.
   */
  public static final class InstanceHolder {
    private static final InboxScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InboxScreenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
