/*
 * Supplies the EndGuideViewModel key string as a provider: get() and the static provide() both
 * read it from KeyModule.provide() and reject a null result, while create() returns one shared
 * instance.
 */
package com.welleto.presentation.ui.endGuideScreen;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class EndGuideViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EndGuideViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = EndGuideViewModel_HiltModules.KeyModule.provide();
    // Throws if the module method returns null, so a null key never reaches the key set.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * Holder idiom: the single instance is built when InstanceHolder is first loaded, which happens
   * on the first create() call.
   */
  public static final class InstanceHolder {
    private static final EndGuideViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EndGuideViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
