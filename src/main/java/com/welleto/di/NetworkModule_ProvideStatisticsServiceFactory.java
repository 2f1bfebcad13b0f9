/*
 * Supplies StatisticsService to Dagger by resolving an OkHttpClient and a Retrofit.Builder,
 * calling NetworkModule.INSTANCE.provideStatisticsService with them, and rejecting null. Only the
 * two providers are kept as state, and they are read only when get() is called.
 */
package com.welleto.di;

import dagger.internal.Preconditions;

import com.welleto.data.network.services.StatisticsService;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideStatisticsServiceFactory implements Provider<StatisticsService> {
  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  private final javax.inject.Provider<Retrofit.Builder> retrofitProvider;

  public NetworkModule_ProvideStatisticsServiceFactory(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StatisticsService get() {
    // The client lookup runs before the builder lookup, and both repeat on every call, as does the
    // module call.
    return provideStatisticsService(okHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_ProvideStatisticsServiceFactory create(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    return new NetworkModule_ProvideStatisticsServiceFactory(okHttpClientProvider, retrofitProvider);
  }

  /**
   * Static path taking ready inputs; the same null check applies to its result.
   */
  public static StatisticsService provideStatisticsService(OkHttpClient okHttpClient,
      Retrofit.Builder retrofitBuilder) {
    StatisticsService service = NetworkModule.INSTANCE.provideStatisticsService(okHttpClient, retrofitBuilder);
    // Turns a null return from the module into a NullPointerException at the point of injection.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
