/*
 * Provides the GalleryScreenViewModel key string: get() and the static provide() both obtain it
 * from KeyModule.provide() and reject null, and create() always returns the same lazily built
 * factory.
 */
package com.welleto.presentation.ui.galleryScreen;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class GalleryScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GalleryScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = GalleryScreenViewModel_HiltModules.KeyModule.provide();
    // Throws if the module method returns null, so consumers of the key set never see a null
    // entry.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * InstanceHolder is loaded on the first create() call, which builds the only INSTANCE.
   */
  public static final class InstanceHolder {
    private static final GalleryScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GalleryScreenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
