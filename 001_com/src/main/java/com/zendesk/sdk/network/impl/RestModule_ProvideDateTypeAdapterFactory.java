/*
 * A dagger Factory that produces the Date TypeAdapter from RestModule. It has no dependencies, so
 * it only needs the module.
 */
package com.zendesk.sdk.network.impl;

import com.google.common.base.Preconditions;
import com.google.gson.TypeAdapter;

import dagger.internal.Factory;

import java.util.Date;

public final class RestModule_ProvideDateTypeAdapterFactory implements Factory<TypeAdapter<Date>> {

  private final RestModule module;

  public RestModule_ProvideDateTypeAdapterFactory(RestModule module) {
    this.module = module;
  }

  public static Factory<TypeAdapter<Date>> create(RestModule module) {
    return new RestModule_ProvideDateTypeAdapterFactory(module);
  }

  /** Proxies {@link RestModule#provideDateTypeAdapter()}. */
  public static TypeAdapter<Date> proxyProvideDateTypeAdapter(RestModule instance) {
    return instance.provideDateTypeAdapter();
  }

  @Override
  public TypeAdapter<Date> get() {
    // Each get() calls the module again, so the adapter it returns is a new one. If the module
    // returns null, get() throws instead of passing null on.
    return Preconditions.checkNotNull(
        module.provideDateTypeAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
