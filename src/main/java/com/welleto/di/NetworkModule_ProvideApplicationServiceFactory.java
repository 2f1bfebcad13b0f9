/*
 * Produces the ApplicationService for Dagger. get() resolves an OkHttpClient and a
 * Retrofit.Builder from its two providers and hands both to
 * NetworkModule.INSTANCE.provideApplicationService, which builds the service. The result is
 * null-checked before it is returned. In this package, NetworkModule_ProvideHttpClientFactory
 * produces OkHttpClient values and NetworkModule_ProvideRetrofitBuilderFactory produces
 * Retrofit.Builder values.
 */
package com.welleto.di;

import dagger.internal.Preconditions;

import com.welleto.data.network.services.ApplicationService;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApplicationServiceFactory implements Provider<ApplicationService> {
  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  private final javax.inject.Provider<Retrofit.Builder> retrofitProvider;

  public NetworkModule_ProvideApplicationServiceFactory(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApplicationService get() {
    // Java evaluates arguments left to right, so the client provider is queried before the builder
    // provider. Both lookups and the module call are repeated on every get().
    return provideApplicationService(okHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_ProvideApplicationServiceFactory create(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    return new NetworkModule_ProvideApplicationServiceFactory(okHttpClientProvider, retrofitProvider);
  }

  public static ApplicationService provideApplicationService(OkHttpClient okHttpClient,
      Retrofit.Builder retrofitBuilder) {
    ApplicationService service = NetworkModule.INSTANCE.provideApplicationService(okHttpClient, retrofitBuilder);
    // Throws NullPointerException if the module method returned null, so a missing service fails
    // here, when it is injected, rather than later at first use.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
