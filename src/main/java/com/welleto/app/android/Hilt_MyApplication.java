/*
 * Base application class that owns the root dependency component and injects the application
 * before its own startup runs. The component manager builds the root component through the
 * supplier, with this application as the context module. onCreate calls hiltInternalInject before
 * super.onCreate. The injected flag stops a second call from injecting again.
 */
package com.welleto.app.android;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MyApplication extends Application implements GeneratedComponentManager {
  /**
   * Set to true before injecting, so any later call to hiltInternalInject does nothing.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          // The component is built from this application instance, which becomes the Context
          // available to every binding in the graph.
          return DaggerMyApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_MyApplication.this)).build();
        }
      });

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((MyApplication_GeneratedInjector) generatedComponent()).injectMyApplication((MyApplication) this);
    }
  }

  @Override
  public void onCreate() {
    // Injection comes first, so the application's injected fields are already set when the rest of
    // the startup chain runs.
    hiltInternalInject();
    super.onCreate();
  }

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }
}
