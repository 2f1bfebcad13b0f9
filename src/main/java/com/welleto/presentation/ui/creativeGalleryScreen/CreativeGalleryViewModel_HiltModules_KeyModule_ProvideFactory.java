/*
 * Exposes KeyModule's view-model key as a Dagger Provider of String, with one shared instance held
 * in InstanceHolder.
 */
package com.welleto.presentation.ui.creativeGalleryScreen;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class CreativeGalleryViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
    public static CreativeGalleryViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = CreativeGalleryViewModel_HiltModules.KeyModule.provide();
        // Throws NullPointerException if the provides method returned null, so get never hands out
        // a null key.
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    @Override // javax.inject.Provider
    public String get() {
        return provide();
    }

    /**
     * The nested class is loaded on the first create call, so the shared instance is built lazily
     * and thread-safely by class initialization.
     */
    public static final class InstanceHolder {
        private static final CreativeGalleryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreativeGalleryViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
