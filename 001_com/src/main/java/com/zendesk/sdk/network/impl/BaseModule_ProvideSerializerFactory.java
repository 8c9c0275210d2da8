/*
 * Dagger factory that builds a GsonSerializer through BaseModule from the Gson its provider
 * yields. Each get() asks gsonProvider again and makes a new serializer, so whether one Gson is
 * shared depends on that provider. Unlike its siblings, it uses Guava's Preconditions for the null
 * check; the proxy takes a Gson directly.
 */
package com.zendesk.sdk.network.impl;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseModule_ProvideSerializerFactory
    implements Factory<Serializer> {
  private final BaseModule module;
  private final Provider<Gson> gsonProvider;

  public BaseModule_ProvideSerializerFactory(
      BaseModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Serializer get() {
    return Preconditions.checkNotNull(
        module.provideSerializer(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Serializer> create(
      BaseModule module, Provider<Gson> gsonProvider) {
    return new BaseModule_ProvideSerializerFactory(module, gsonProvider);
  }

  /** Proxies {@link BaseModule#provideSerializer(Gson)}. */
  public static Serializer proxyProvideSerializer(BaseModule instance, Gson gson) {
    return instance.provideSerializer(gson);
  }
}
