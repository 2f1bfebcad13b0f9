/*
 * Turns RegularGuideListScreenViewModel's key module into a Dagger string provider. get() and the
 * static provide() both return KeyModule.provide()'s value after rejecting null. create() returns
 * the one instance that InstanceHolder initialises on first access.
 */
package com.welleto.presentation.ui.regularGuideListScreen;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class RegularGuideListScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RegularGuideListScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = RegularGuideListScreenViewModel_HiltModules.KeyModule.provide();
    // Guards the non-null contract of the @Provides method before the key is returned.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final RegularGuideListScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegularGuideListScreenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
