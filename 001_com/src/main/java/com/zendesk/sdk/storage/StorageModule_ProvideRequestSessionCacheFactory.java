/*
 * Wraps StorageModule.provideRequestSessionCache as a Dagger Factory. Each get() calls the module
 * and throws rather than return null.
 */
package com.zendesk.sdk.storage;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

public final class StorageModule_ProvideRequestSessionCacheFactory implements Factory<RequestSessionCache> {
  private final StorageModule module;

  public StorageModule_ProvideRequestSessionCacheFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public RequestSessionCache get() {
    // Nothing is cached here, so whether callers share one cache depends entirely on what the
    // module returns.
    return Preconditions.checkNotNull(module.provideRequestSessionCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestSessionCache> create(StorageModule module) {
    return new StorageModule_ProvideRequestSessionCacheFactory(module);
  }

  /** Proxies {@link StorageModule#provideRequestSessionCache()}. */
  public static RequestSessionCache proxyProvideRequestSessionCache(StorageModule instance) {
    // Unlike get(), this direct call passes any null result straight back.
    return instance.provideRequestSessionCache();
  }
}
