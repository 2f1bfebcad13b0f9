/*
 * Registers CreativeGalleryViewModel with Hilt's view-model support. BindsModule puts the view
 * model into a map under its fully qualified class name, and KeyModule adds that same name to the
 * Hilt key set.
 */
package com.welleto.presentation.ui.creativeGalleryScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class CreativeGalleryViewModel_HiltModules {

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("com.welleto.presentation.ui.creativeGalleryScreen.CreativeGalleryViewModel")
        @HiltViewModelMap
        public abstract ViewModel binds(CreativeGalleryViewModel creativeGalleryViewModel);
    }

    @Module
    public static final class KeyModule {
        /**
         * Contributes one entry to the key set, which Hilt uses to list the view models this graph
         * can build.
         */
        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provide() {
            return "com.welleto.presentation.ui.creativeGalleryScreen.CreativeGalleryViewModel";
        }

        private KeyModule() {
        }
    }

    private CreativeGalleryViewModel_HiltModules() {
    }
}
