/*
 * Serves the TooltipViewModel key string from a single shared provider, with both get() and the
 * static provide() going through KeyModule.provide and a null check.
 */
package com.welleto.presentation.common.viewmodels;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class TooltipViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TooltipViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized once, on first access, so all callers share this object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = TooltipViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final TooltipViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TooltipViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
