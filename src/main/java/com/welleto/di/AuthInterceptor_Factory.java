/*
 * Creates AuthInterceptor instances from a DataStoreManager supplied by the held provider.
 * NetworkModule_ProvideHttpClientFactory takes an AuthInterceptor, so objects built here feed into
 * the OkHttpClient setup.
 */
package com.welleto.di;

import com.welleto.data.pref.DataStoreManager;

import dagger.internal.Provider;

public final class AuthInterceptor_Factory implements Provider<AuthInterceptor> {
  private final javax.inject.Provider<DataStoreManager> dataStoreManagerProvider;

  public AuthInterceptor_Factory(
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public AuthInterceptor get() {
    // The DataStoreManager is fetched at call time and a new interceptor is always constructed, so
    // each get() returns a distinct interceptor.
    return newInstance(dataStoreManagerProvider.get());
  }

  public static AuthInterceptor_Factory create(
      javax.inject.Provider<DataStoreManager> dataStoreManagerProvider) {
    return new AuthInterceptor_Factory(dataStoreManagerProvider);
  }

  public static AuthInterceptor newInstance(DataStoreManager dataStoreManager) {
    return new AuthInterceptor(dataStoreManager);
  }
}
