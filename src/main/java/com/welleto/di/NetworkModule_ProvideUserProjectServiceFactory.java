/*
 * Creates a UserProjectService for injection. get pulls an OkHttpClient and a Retrofit.Builder
 * from two injected providers and passes them to the static provideUserProjectService, where
 * NetworkModule.INSTANCE builds the service and the result is null-checked. A factory comes from
 * create or from the constructor.
 */
package com.welleto.di;

import dagger.internal.Preconditions;

import com.welleto.data.network.services.UserProjectService;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideUserProjectServiceFactory implements Provider<UserProjectService> {
  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Yields a Retrofit.Builder, not a built Retrofit; the module receives the builder itself.
   */
  private final javax.inject.Provider<Retrofit.Builder> retrofitProvider;

  public NetworkModule_ProvideUserProjectServiceFactory(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserProjectService get() {
    // Both providers are asked on every call, so any sharing of client or builder comes from their
    // own scoping, not from this factory.
    return provideUserProjectService(okHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_ProvideUserProjectServiceFactory create(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    return new NetworkModule_ProvideUserProjectServiceFactory(okHttpClientProvider, retrofitProvider);
  }

  /**
   * Can be called without a factory instance. The result is passed to
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static UserProjectService provideUserProjectService(OkHttpClient okHttpClient,
      Retrofit.Builder retrofit) {
    UserProjectService service = NetworkModule.INSTANCE.provideUserProjectService(okHttpClient, retrofit);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
