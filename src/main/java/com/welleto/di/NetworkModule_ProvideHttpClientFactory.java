/*
 * Builds the OkHttpClient from an AuthInterceptor by calling
 * NetworkModule.INSTANCE.provideHttpClient and rejecting a null result. Each service factory in
 * this package takes an OkHttpClient as one of its two inputs.
 */
package com.welleto.di;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpClientFactory implements Provider<OkHttpClient> {
  private final javax.inject.Provider<AuthInterceptor> authInterceptorProvider;

  public NetworkModule_ProvideHttpClientFactory(
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is resolved at call time. AuthInterceptor_Factory.newInstance always
    // constructs a new interceptor, so, if that factory is the provider here, each client gets its
    // own interceptor.
    return provideHttpClient(authInterceptorProvider.get());
  }

  public static NetworkModule_ProvideHttpClientFactory create(
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider) {
    return new NetworkModule_ProvideHttpClientFactory(authInterceptorProvider);
  }

  public static OkHttpClient provideHttpClient(AuthInterceptor authInterceptor) {
    OkHttpClient client = NetworkModule.INSTANCE.provideHttpClient(authInterceptor);
    // Throws NullPointerException on a null client, failing during injection rather than on the
    // first request.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
