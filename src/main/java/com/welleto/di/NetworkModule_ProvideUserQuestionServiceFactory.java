/*
 * Supplies UserQuestionService instances to the injection graph. Each get reads one OkHttpClient
 * and one Retrofit.Builder from the stored providers and hands them to provideUserQuestionService,
 * which asks NetworkModule.INSTANCE for the service and rejects a null result; create is a static
 * shortcut for the constructor.
 */
package com.welleto.di;

import dagger.internal.Preconditions;

import com.welleto.data.network.services.UserQuestionService;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideUserQuestionServiceFactory implements Provider<UserQuestionService> {
  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Holds a provider of Retrofit.Builder, despite the field name; the builder, not a finished
   * Retrofit, reaches the module.
   */
  private final javax.inject.Provider<Retrofit.Builder> retrofitProvider;

  public NetworkModule_ProvideUserQuestionServiceFactory(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserQuestionService get() {
    // No caching happens here: each call queries both providers and calls the module again.
    return provideUserQuestionService(okHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_ProvideUserQuestionServiceFactory create(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    return new NetworkModule_ProvideUserQuestionServiceFactory(okHttpClientProvider, retrofitProvider);
  }

  /**
   * Static entry point that works without the factory. The service goes through
   * Preconditions.checkNotNullFromProvides before it is handed back.
   */
  public static UserQuestionService provideUserQuestionService(OkHttpClient okHttpClient,
      Retrofit.Builder retrofit) {
    UserQuestionService service = NetworkModule.INSTANCE.provideUserQuestionService(okHttpClient, retrofit);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
