/*
 * Builds CommentsService for Dagger. It stores providers for an OkHttpClient and a
 * Retrofit.Builder, resolves both when get() is called, and delegates construction to
 * NetworkModule.INSTANCE.provideCommentsService. The value is checked for null on the way out.
 */
package com.welleto.di;

import dagger.internal.Preconditions;

import com.welleto.data.network.services.CommentsService;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCommentsServiceFactory implements Provider<CommentsService> {
  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  private final javax.inject.Provider<Retrofit.Builder> retrofitProvider;

  public NetworkModule_ProvideCommentsServiceFactory(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommentsService get() {
    // The client is resolved first, then the builder. Because both are looked up on each call,
    // this factory shares instances only if its providers do.
    return provideCommentsService(okHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_ProvideCommentsServiceFactory create(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    return new NetworkModule_ProvideCommentsServiceFactory(okHttpClientProvider, retrofitProvider);
  }

  /**
   * Static path that builds the service from inputs that are already resolved, without providers.
   * get() also funnels through here.
   */
  public static CommentsService provideCommentsService(OkHttpClient okHttpClient,
      Retrofit.Builder retrofitBuilder) {
    CommentsService service = NetworkModule.INSTANCE.provideCommentsService(okHttpClient, retrofitBuilder);
    // Turns a null return from the module into an immediate NullPointerException at injection
    // time.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
