/*
 * Produces CoursesService for Dagger. get() pulls an OkHttpClient and a Retrofit.Builder from the
 * injected providers, passes them to NetworkModule.INSTANCE.provideCoursesService, and rejects
 * null before returning. The construction details live in the module method; this class only
 * sequences the lookups and the check.
 */
package com.welleto.di;

import dagger.internal.Preconditions;

import com.welleto.data.network.services.CoursesService;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCoursesServiceFactory implements Provider<CoursesService> {
  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  private final javax.inject.Provider<Retrofit.Builder> retrofitProvider;

  public NetworkModule_ProvideCoursesServiceFactory(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CoursesService get() {
    // Argument order fixes the lookup order: client first, then builder. Each call performs both
    // lookups and one module call.
    return provideCoursesService(okHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_ProvideCoursesServiceFactory create(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    return new NetworkModule_ProvideCoursesServiceFactory(okHttpClientProvider, retrofitProvider);
  }

  /**
   * Can be called directly with ready inputs, bypassing the providers; the same null check still
   * applies.
   */
  public static CoursesService provideCoursesService(OkHttpClient okHttpClient,
      Retrofit.Builder retrofitBuilder) {
    CoursesService service = NetworkModule.INSTANCE.provideCoursesService(okHttpClient, retrofitBuilder);
    // Fails fast with NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
