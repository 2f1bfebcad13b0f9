/*
 * Wires UserService into injection. get takes the current OkHttpClient and Retrofit.Builder from
 * its two providers and forwards them to provideUserService, which obtains the service from
 * NetworkModule.INSTANCE and passes it through the null check before returning it.
 */
package com.welleto.di;

import dagger.internal.Preconditions;

import com.welleto.data.network.services.UserService;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideUserServiceFactory implements Provider<UserService> {
  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Supplies a Retrofit.Builder that is passed to the module unbuilt.
   */
  private final javax.inject.Provider<Retrofit.Builder> retrofitProvider;

  public NetworkModule_ProvideUserServiceFactory(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    // The module is called again on every get, with whatever the providers return at that moment.
    return provideUserService(okHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_ProvideUserServiceFactory create(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    return new NetworkModule_ProvideUserServiceFactory(okHttpClientProvider, retrofitProvider);
  }

  /**
   * Usable without a factory. The service passes through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static UserService provideUserService(OkHttpClient okHttpClient,
      Retrofit.Builder retrofit) {
    UserService service = NetworkModule.INSTANCE.provideUserService(okHttpClient, retrofit);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
