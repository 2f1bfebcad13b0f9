/*
 * Supplies InspirationService to Dagger. When get() runs, it resolves an OkHttpClient and a
 * Retrofit.Builder from the stored providers, hands both to
 * NetworkModule.INSTANCE.provideInspirationService, and null-checks the returned service. The
 * class keeps no other state than the two providers.
 */
package com.welleto.di;

import dagger.internal.Preconditions;

import com.welleto.data.network.services.InspirationService;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideInspirationServiceFactory implements Provider<InspirationService> {
  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  private final javax.inject.Provider<Retrofit.Builder> retrofitProvider;

  public NetworkModule_ProvideInspirationServiceFactory(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InspirationService get() {
    // Evaluation is left to right, so the client is obtained before the builder. Nothing is
    // memoized, so repeated calls repeat the whole build.
    return provideInspirationService(okHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_ProvideInspirationServiceFactory create(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    return new NetworkModule_ProvideInspirationServiceFactory(okHttpClientProvider, retrofitProvider);
  }

  /**
   * Static form taking inputs that are already resolved; get() delegates here after its two
   * provider lookups.
   */
  public static InspirationService provideInspirationService(OkHttpClient okHttpClient,
      Retrofit.Builder retrofitBuilder) {
    InspirationService service = NetworkModule.INSTANCE.provideInspirationService(okHttpClient, retrofitBuilder);
    // A null service from the module triggers a NullPointerException here.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
