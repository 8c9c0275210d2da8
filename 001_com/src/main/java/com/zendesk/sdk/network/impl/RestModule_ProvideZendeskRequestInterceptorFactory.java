/*
 * A dagger Factory that builds the request interceptor from RestModule. It uses three String
 * providers: the OAuth token, the user agent header and the locale tag. Since all three have the
 * same type, only their position tells them apart, and it must match the parameter order of the
 * module method.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestModule_ProvideZendeskRequestInterceptorFactory
    implements Factory<ZendeskRequestInterceptor> {

  private final RestModule module;
  /**
   * The three String providers are indistinguishable by type, so a constructor call that swaps two
   * of them still compiles but hands the wrong values to the interceptor.
   */
  private final Provider<String> oauthTokenProvider;
  private final Provider<String> userAgentHeaderProvider;
  private final Provider<String> localeTagProvider;

  public RestModule_ProvideZendeskRequestInterceptorFactory(
      RestModule module,
      Provider<String> oauthTokenProvider,
      Provider<String> userAgentHeaderProvider,
      Provider<String> localeTagProvider) {
    this.module = module;
    this.oauthTokenProvider = oauthTokenProvider;
    this.userAgentHeaderProvider = userAgentHeaderProvider;
    this.localeTagProvider = localeTagProvider;
  }

  public static Factory<ZendeskRequestInterceptor> create(
      RestModule module,
      Provider<String> oauthTokenProvider,
      Provider<String> userAgentHeaderProvider,
      Provider<String> localeTagProvider) {
    return new RestModule_ProvideZendeskRequestInterceptorFactory(
        module, oauthTokenProvider, userAgentHeaderProvider, localeTagProvider);
  }

  /** Proxies {@link RestModule#provideZendeskRequestInterceptor(String, String, String)}. */
  public static ZendeskRequestInterceptor proxyProvideZendeskRequestInterceptor(
      RestModule instance, String oauthToken, String userAgentHeader, String localeTag) {
    return instance.provideZendeskRequestInterceptor(oauthToken, userAgentHeader, localeTag);
  }

  @Override
  public ZendeskRequestInterceptor get() {
    // The token, user agent and locale are read from their providers every time get() is called.
    // This means each new interceptor carries the values those providers return at that moment,
    // not the values from when the factory was built.
    return Preconditions.checkNotNull(
        module.provideZendeskRequestInterceptor(
            oauthTokenProvider.get(),
            userAgentHeaderProvider.get(),
            localeTagProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
