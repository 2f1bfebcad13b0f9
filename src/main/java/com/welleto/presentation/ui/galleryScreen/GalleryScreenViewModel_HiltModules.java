package com.welleto.presentation.ui.galleryScreen;

import androidx.lifecycle.ViewModel;

public final class GalleryScreenViewModel_HiltModules {
  private GalleryScreenViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GalleryScreenViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.welleto.presentation.ui.galleryScreen.GalleryScreenViewModel";
    }
  }
}
