/*
 * Yields a DataStoreManager from a Context by delegating to
 * NetworkModule.INSTANCE.provideDataStoreManager. DataStoreManager_Factory instead calls the
 * constructor directly. Here the result is null-checked before it is returned.
 */
package com.welleto.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.welleto.data.pref.DataStoreManager;

import dagger.internal.Provider;

public final class NetworkModule_ProvideDataStoreManagerFactory implements Provider<DataStoreManager> {
  private final javax.inject.Provider<Context> contextProvider;

  public NetworkModule_ProvideDataStoreManagerFactory(
      javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStoreManager get() {
    // The Context is obtained from the provider on every call, and the module is asked again each
    // time.
    return provideDataStoreManager(contextProvider.get());
  }

  public static NetworkModule_ProvideDataStoreManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new NetworkModule_ProvideDataStoreManagerFactory(contextProvider);
  }

  public static DataStoreManager provideDataStoreManager(Context context) {
    DataStoreManager manager = NetworkModule.INSTANCE.provideDataStoreManager(context);
    // If the module method returns null, this throws NullPointerException, so no null manager
    // reaches code that injects one.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
