/*
 * Produces NotificationService for Dagger. The two providers are only stored at construction.
 * get() resolves the OkHttpClient and then the Retrofit.Builder, passes both to
 * NetworkModule.INSTANCE.provideNotificationService, and checks the result for null before
 * returning.
 */
package com.welleto.di;

import dagger.internal.Preconditions;

import com.welleto.data.network.services.NotificationService;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideNotificationServiceFactory implements Provider<NotificationService> {
  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  private final javax.inject.Provider<Retrofit.Builder> retrofitProvider;

  public NetworkModule_ProvideNotificationServiceFactory(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationService get() {
    // Each invocation resolves both inputs again and asks the module again, so any sharing of
    // clients or builders is decided by the providers.
    return provideNotificationService(okHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_ProvideNotificationServiceFactory create(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    return new NetworkModule_ProvideNotificationServiceFactory(okHttpClientProvider, retrofitProvider);
  }

  /**
   * Builds the service from resolved inputs without using any provider; the outcome goes through
   * the same null check.
   */
  public static NotificationService provideNotificationService(OkHttpClient okHttpClient,
      Retrofit.Builder retrofitBuilder) {
    NotificationService service = NetworkModule.INSTANCE.provideNotificationService(okHttpClient, retrofitBuilder);
    // Throws NullPointerException if the module method handed back null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
