/*
 * Supplies AuthService to Dagger by resolving an OkHttpClient and a Retrofit.Builder, passing them
 * to NetworkModule.INSTANCE.provideAuthService, and refusing a null result. It uses the same two
 * inputs as the other service factories in this package and differs only in which module method it
 * calls.
 */
package com.welleto.di;

import dagger.internal.Preconditions;

import com.welleto.data.network.services.AuthService;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAuthServiceFactory implements Provider<AuthService> {
  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  private final javax.inject.Provider<Retrofit.Builder> retrofitProvider;

  public NetworkModule_ProvideAuthServiceFactory(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService get() {
    // Nothing is cached here; each call resolves both inputs again and asks the module for a
    // service again, the client before the builder.
    return provideAuthService(okHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_ProvideAuthServiceFactory create(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    return new NetworkModule_ProvideAuthServiceFactory(okHttpClientProvider, retrofitProvider);
  }

  public static AuthService provideAuthService(OkHttpClient okHttpClient,
      Retrofit.Builder retrofitBuilder) {
    AuthService service = NetworkModule.INSTANCE.provideAuthService(okHttpClient, retrofitBuilder);
    // A null from the module method makes this throw NullPointerException, so callers of get()
    // never receive null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
