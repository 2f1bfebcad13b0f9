/*
 * Turns a GsonConverterFactory into a Retrofit.Builder by calling
 * NetworkModule.INSTANCE.provideRetrofitBuilder. Every service factory in this package takes such
 * a builder together with an OkHttpClient. The converter input itself is produced by
 * NetworkModule_ProvideConverterFactoryFactory.
 */
package com.welleto.di;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideRetrofitBuilderFactory implements Provider<Retrofit.Builder> {
  private final javax.inject.Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public NetworkModule_ProvideRetrofitBuilderFactory(
      javax.inject.Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // The converter is resolved on each call, and the module is asked for a new builder each time,
    // so callers do not share one builder through this factory.
    return provideRetrofitBuilder(gsonConverterFactoryProvider.get());
  }

  public static NetworkModule_ProvideRetrofitBuilderFactory create(
      javax.inject.Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new NetworkModule_ProvideRetrofitBuilderFactory(gsonConverterFactoryProvider);
  }

  /**
   * Usable directly with a converter in hand; get() routes through this method as well.
   */
  public static Retrofit.Builder provideRetrofitBuilder(GsonConverterFactory converterFactory) {
    Retrofit.Builder builder = NetworkModule.INSTANCE.provideRetrofitBuilder(converterFactory);
    // Throws NullPointerException if the module returned a null builder, failing during injection.
    Preconditions.checkNotNullFromProvides(builder);
    return builder;
  }
}
