/*
 * A dagger Factory that builds the OkHttpClient from RestModule. It holds one provider for each
 * client dependency: three application interceptors, one network interceptor, the TLS connection
 * specs and the response cache. None of them is resolved until get() is called, and then the
 * values are passed on in the order the module method expects. The static proxy method accepts the
 * caching interceptor typed as Object and casts it before calling the module.
 */
package com.zendesk.sdk.network.impl;

import okhttp3.ConnectionSpec;
import androidx.core.util.Preconditions;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RestModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {

  private final RestModule module;
  private final Provider<DefaultZendeskUnauthorizedInterceptor>
      defaultZendeskUnauthorizedInterceptorProvider;
  private final Provider<ZendeskRequestInterceptor> zendeskRequestInterceptorProvider;
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
  private final Provider<HelpCenterCachingInterceptor> helpCenterCachingInterceptorProvider;
  /**
   * The connection specs set which TLS versions and cipher suites the client may negotiate; they
   * come from outside this module.
   */
  private final Provider<List<ConnectionSpec>> connectionSpecsProvider;
  private final Provider<Cache> cacheProvider;

  /**
   * Only stores the providers, so building this factory creates no interceptors, cache or client.
   */
  public RestModule_ProvideOkHttpClientFactory(
      RestModule module,
      Provider<DefaultZendeskUnauthorizedInterceptor> defaultZendeskUnauthorizedInterceptorProvider,
      Provider<ZendeskRequestInterceptor> zendeskRequestInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<HelpCenterCachingInterceptor> helpCenterCachingInterceptorProvider,
      Provider<List<ConnectionSpec>> connectionSpecsProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.defaultZendeskUnauthorizedInterceptorProvider =
        defaultZendeskUnauthorizedInterceptorProvider;
    this.zendeskRequestInterceptorProvider = zendeskRequestInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.helpCenterCachingInterceptorProvider = helpCenterCachingInterceptorProvider;
    this.connectionSpecsProvider = connectionSpecsProvider;
    this.cacheProvider = cacheProvider;
  }

  public static Factory<OkHttpClient> create(
      RestModule module,
      Provider<DefaultZendeskUnauthorizedInterceptor> defaultZendeskUnauthorizedInterceptorProvider,
      Provider<ZendeskRequestInterceptor> zendeskRequestInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<HelpCenterCachingInterceptor> helpCenterCachingInterceptorProvider,
      Provider<List<ConnectionSpec>> connectionSpecsProvider,
      Provider<Cache> cacheProvider) {
    return new RestModule_ProvideOkHttpClientFactory(
        module,
        defaultZendeskUnauthorizedInterceptorProvider,
        zendeskRequestInterceptorProvider,
        httpLoggingInterceptorProvider,
        helpCenterCachingInterceptorProvider,
        connectionSpecsProvider,
        cacheProvider);
  }

  /** Proxies {@link RestModule#provideOkHttpClient(DefaultZendeskUnauthorizedInterceptor, ZendeskRequestInterceptor, HttpLoggingInterceptor, HelpCenterCachingInterceptor, List, Cache)}. */
  public static OkHttpClient proxyProvideOkHttpClient(
      RestModule instance,
      DefaultZendeskUnauthorizedInterceptor defaultZendeskUnauthorizedInterceptor,
      ZendeskRequestInterceptor zendeskRequestInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor,
      Object helpCenterCachingInterceptor,
      List<ConnectionSpec> connectionSpecs,
      Cache cache) {
    // The cast throws ClassCastException if the object passed in is not a
    // HelpCenterCachingInterceptor.
    return instance.provideOkHttpClient(
        defaultZendeskUnauthorizedInterceptor,
        zendeskRequestInterceptor,
        httpLoggingInterceptor,
        (HelpCenterCachingInterceptor) helpCenterCachingInterceptor,
        connectionSpecs,
        cache);
  }

  @Override
  public OkHttpClient get() {
    // The arguments are resolved in this order: unauthorized interceptor, request interceptor,
    // logging, caching, specs, then cache. Any of those providers may in turn resolve its own
    // dependencies. Every get() builds a new client, and a null result throws.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(
            defaultZendeskUnauthorizedInterceptorProvider.get(),
            zendeskRequestInterceptorProvider.get(),
            httpLoggingInterceptorProvider.get(),
            helpCenterCachingInterceptorProvider.get(),
            connectionSpecsProvider.get(),
            cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
