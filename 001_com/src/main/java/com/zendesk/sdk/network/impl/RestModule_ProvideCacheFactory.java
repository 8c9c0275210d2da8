/*
 * A dagger Factory that produces the response Cache from RestModule, getting the Context from its
 * provider at the moment it is asked for a Cache.
 */
package com.zendesk.sdk.network.impl;

import android.content.Context;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;

public final class RestModule_ProvideCacheFactory implements Factory<Cache> {

  private final RestModule module;
  private final Provider<Context> contextProvider;

  public RestModule_ProvideCacheFactory(RestModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<Cache> create(RestModule module, Provider<Context> contextProvider) {
    return new RestModule_ProvideCacheFactory(module, contextProvider);
  }

  /** Proxies {@link RestModule#provideCache(Context)}. */
  public static Cache proxyProvideCache(RestModule instance, Context context) {
    return instance.provideCache(context);
  }

  @Override
  public Cache get() {
    // Nothing is cached here: every get() asks the provider for a Context and calls the module
    // again. If the module returns null, checkNotNull throws with this message.
    return Preconditions.checkNotNull(
        module.provideCache(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
