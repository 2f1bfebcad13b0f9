package com.welleto.presentation.ui.creativeGalleryScreen;

import androidx.lifecycle.ViewModel;

public final class CreativeGalleryViewModel_HiltModules {

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(CreativeGalleryViewModel creativeGalleryViewModel);
    }

    public static final class KeyModule {
        public static String provide() {
            return "com.welleto.presentation.ui.creativeGalleryScreen.CreativeGalleryViewModel";
        }

        private KeyModule() {
        }
    }

    private CreativeGalleryViewModel_HiltModules() {
    }
}
