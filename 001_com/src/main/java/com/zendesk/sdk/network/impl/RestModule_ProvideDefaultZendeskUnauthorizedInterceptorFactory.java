/*
 * A dagger Factory that produces the unauthorized interceptor through RestModule. It keeps
 * providers for SdkStorage and Cache and pulls a value from each only when get() is called. The
 * static proxy method lets a caller that already holds the arguments use the module directly,
 * without any providers.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;
import com.zendesk.sdk.storage.SdkStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;

public final class RestModule_ProvideDefaultZendeskUnauthorizedInterceptorFactory
    implements Factory<DefaultZendeskUnauthorizedInterceptor> {

  private final RestModule module;
  private final Provider<SdkStorage> sdkStorageProvider;
  private final Provider<Cache> cacheProvider;

  /**
   * Only the providers are stored here, so building this factory does not create SdkStorage or the
   * Cache.
   */
  public RestModule_ProvideDefaultZendeskUnauthorizedInterceptorFactory(
      RestModule module, Provider<SdkStorage> sdkStorageProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.sdkStorageProvider = sdkStorageProvider;
    this.cacheProvider = cacheProvider;
  }

  public static Factory<DefaultZendeskUnauthorizedInterceptor> create(
      RestModule module, Provider<SdkStorage> sdkStorageProvider, Provider<Cache> cacheProvider) {
    return new RestModule_ProvideDefaultZendeskUnauthorizedInterceptorFactory(
        module, sdkStorageProvider, cacheProvider);
  }

  /** Proxies {@link RestModule#provideDefaultZendeskUnauthorizedInterceptor(SdkStorage, Cache)}. */
  public static DefaultZendeskUnauthorizedInterceptor proxyProvideDefaultZendeskUnauthorizedInterceptor(
      RestModule instance, SdkStorage sdkStorage, Cache cache) {
    return instance.provideDefaultZendeskUnauthorizedInterceptor(sdkStorage, cache);
  }

  @Override
  public DefaultZendeskUnauthorizedInterceptor get() {
    // Storage is requested before the cache, which follows the argument order. Every call resolves
    // both providers and builds a new interceptor, and a null result makes checkNotNull throw.
    return Preconditions.checkNotNull(
        module.provideDefaultZendeskUnauthorizedInterceptor(
            sdkStorageProvider.get(), cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
