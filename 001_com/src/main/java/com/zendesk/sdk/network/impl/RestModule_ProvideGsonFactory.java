/*
 * A dagger Factory that produces the configured Gson from RestModule. The Date TypeAdapter it
 * needs comes from a provider, which is resolved only when get() runs.
 */
package com.zendesk.sdk.network.impl;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import dagger.internal.Factory;

import java.util.Date;

import javax.inject.Provider;

public final class RestModule_ProvideGsonFactory implements Factory<Gson> {

  private final RestModule module;
  private final Provider<TypeAdapter<Date>> dateTypeAdapterProvider;

  public RestModule_ProvideGsonFactory(
      RestModule module, Provider<TypeAdapter<Date>> dateTypeAdapterProvider) {
    this.module = module;
    this.dateTypeAdapterProvider = dateTypeAdapterProvider;
  }

  public static Factory<Gson> create(
      RestModule module, Provider<TypeAdapter<Date>> dateTypeAdapterProvider) {
    return new RestModule_ProvideGsonFactory(module, dateTypeAdapterProvider);
  }

  /** Proxies {@link RestModule#provideGson(TypeAdapter)}. */
  public static Gson proxyProvideGson(RestModule instance, TypeAdapter<Date> dateAdapter) {
    return instance.provideGson(dateAdapter);
  }

  @Override
  public Gson get() {
    // The adapter provider is called on every get(), so the Gson returned depends on whatever
    // adapter that provider gives at that moment. A null result throws.
    return Preconditions.checkNotNull(
        module.provideGson(dateTypeAdapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
