/*
 * Registers InspirationScreenViewModel with Hilt's view model lookup in two halves. BindsModule
 * maps the view model as a ViewModel under its fully qualified class name, and KeyModule
 * contributes the same name to a key set, so both string literals must match exactly.
 */
package com.welleto.presentation.ui.inspirationScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class InspirationScreenViewModel_HiltModules {
  private InspirationScreenViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body: the ViewModel map entry is bound to the InspirationScreenViewModel parameter
     * type.
     */
    @Binds
    @IntoMap
    @StringKey("com.welleto.presentation.ui.inspirationScreen.InspirationScreenViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(InspirationScreenViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.welleto.presentation.ui.inspirationScreen.InspirationScreenViewModel";
    }
  }
}
