/*
 * A dagger Factory that produces the help center caching interceptor from RestModule. It has no
 * dependencies besides the module.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

public final class RestModule_ProvideHelpCenterCachingInterceptorFactory
    implements Factory<HelpCenterCachingInterceptor> {

  private final RestModule module;

  public RestModule_ProvideHelpCenterCachingInterceptorFactory(RestModule module) {
    this.module = module;
  }

  public static Factory<HelpCenterCachingInterceptor> create(RestModule module) {
    return new RestModule_ProvideHelpCenterCachingInterceptorFactory(module);
  }

  /** Proxies {@link RestModule#provideHelpCenterCachingInterceptor()}. */
  public static HelpCenterCachingInterceptor proxyProvideHelpCenterCachingInterceptor(
      RestModule instance) {
    return instance.provideHelpCenterCachingInterceptor();
  }

  @Override
  public HelpCenterCachingInterceptor get() {
    // Every call builds a new interceptor through the module, and checkNotNull turns a null result
    // into an exception with this message instead of returning null.
    return Preconditions.checkNotNull(
        module.provideHelpCenterCachingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
