/*
 * Supplies the GsonConverterFactory by calling NetworkModule.INSTANCE.provideConverterFactory. It
 * has no inputs and no fields, so one shared factory object is enough and is kept in a holder
 * class. NetworkModule_ProvideRetrofitBuilderFactory takes this converter as its input.
 */
package com.welleto.di;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideConverterFactoryFactory implements Provider<GsonConverterFactory> {
  @Override
  public GsonConverterFactory get() {
    return provideConverterFactory();
  }

  public static NetworkModule_ProvideConverterFactoryFactory create() {
    // The holder's static field is initialized when the holder class is first used, so the shared
    // instance is created once, lazily, on the first create() call.
    return InstanceHolder.INSTANCE;
  }

  public static GsonConverterFactory provideConverterFactory() {
    GsonConverterFactory factory = NetworkModule.INSTANCE.provideConverterFactory();
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }

  public static final class InstanceHolder {
    private static final NetworkModule_ProvideConverterFactoryFactory INSTANCE = new NetworkModule_ProvideConverterFactoryFactory();

    private InstanceHolder() {}
  }
}
