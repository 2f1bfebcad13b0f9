/*
 * Builds DataStoreManager objects for Dagger from an Android Context, which the injected provider
 * supplies each time get() is called.
 */
package com.welleto.data.pref;

import android.content.Context;

import dagger.internal.Provider;

public final class DataStoreManager_Factory implements Provider<DataStoreManager> {
  private final javax.inject.Provider<Context> contextProvider;

  public DataStoreManager_Factory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStoreManager get() {
    // The Context is looked up again on every call, and newInstance always uses new, so each get()
    // returns a distinct DataStoreManager.
    return newInstance(contextProvider.get());
  }

  public static DataStoreManager_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new DataStoreManager_Factory(contextProvider);
  }

  public static DataStoreManager newInstance(Context context) {
    return new DataStoreManager(context);
  }
}
