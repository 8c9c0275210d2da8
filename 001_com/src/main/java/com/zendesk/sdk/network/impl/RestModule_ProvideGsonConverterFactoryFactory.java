/*
 * A dagger Factory that produces Retrofit's GsonConverterFactory from RestModule, using the Gson
 * obtained from its provider. It is one link in the chain from the Date adapter through Gson to
 * the Retrofit adapter.
 */
package com.zendesk.sdk.network.impl;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class RestModule_ProvideGsonConverterFactoryFactory
    implements Factory<GsonConverterFactory> {

  private final RestModule module;
  private final Provider<Gson> gsonProvider;

  public RestModule_ProvideGsonConverterFactoryFactory(
      RestModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  /**
   * The static create method and the public constructor give the same result; both only store the
   * module and the Gson provider.
   */
  public static Factory<GsonConverterFactory> create(RestModule module, Provider<Gson> gsonProvider) {
    return new RestModule_ProvideGsonConverterFactoryFactory(module, gsonProvider);
  }

  /** Proxies {@link RestModule#provideGsonConverterFactory(Gson)}. */
  public static GsonConverterFactory proxyProvideGsonConverterFactory(
      RestModule instance, Gson gson) {
    return instance.provideGsonConverterFactory(gson);
  }

  @Override
  public GsonConverterFactory get() {
    // Each get() asks the provider for Gson again and wraps it in a new converter factory. A null
    // result causes a throw with the standard message.
    return Preconditions.checkNotNull(
        module.provideGsonConverterFactory(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
