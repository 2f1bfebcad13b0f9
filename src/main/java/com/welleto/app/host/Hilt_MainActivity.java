/*
 * Base activity that wires MainActivity into the dependency graph. It injects once a context is
 * available during creation, and it keeps a SavedStateHandleHolder for view models. The component
 * manager is created on first use under double-checked locking, and both injection and
 * generatedComponent go through it. onCreate fetches the holder after super.onCreate, onDestroy
 * clears it, and the default view-model factory is wrapped so Hilt view models are built from this
 * activity's component.
 */
package com.welleto.app.host;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MainActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * Volatile, so the double-checked lazy initialization hands a fully built manager to any thread
   * that reads it.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Stays null when the application is not a component manager; in that case onDestroy skips
   * clearing.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject, so fields are set only once even if inject runs more than once.
   */
  private boolean injected = false;

  public Hilt_MainActivity() {
    super();
    // Both constructors register the listener, so injection happens whichever constructor is used.
    _initHiltInternal();
  }

  public Hilt_MainActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Fires during creation, once a context exists, so injection waits until the component
        // manager can reach the application.
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // A holder is fetched only when the application hosts the component tree; otherwise
    // savedStateHandleHolder stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      // The holder lives in the retained view model so it survives configuration changes
      SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
      this.savedStateHandleHolder = holder;
      // Creation extras are supplied only when the holder reports itself invalid; a holder that is
      // already valid is left untouched.
      if (holder.isInvalid()) {
        holder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  /**
   * Overridable factory for the manager; getComponentManager calls it at most once per activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager getComponentManager() {
    // The unlocked read avoids taking the lock once the field is set. The second read under the
    // lock stops two threads from both creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a repeated call does nothing.
      injected = true;
      ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity((MainActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the context-available listener has already
    // injected this activity.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Read into a local before the null check; the field is null when initSavedStateHandleHolder
    // found no component-managing application.
    SavedStateHandleHolder holder = this.savedStateHandleHolder;
    if (holder != null) {
      holder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps super's factory, so view models that Hilt knows about get their dependencies while all
    // others still go to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
