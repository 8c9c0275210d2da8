/*
 * Dagger factory that returns a new ZendeskLocaleConverter on each get(), since the module
 * constructs one per call; a constructor result is never null, so the check here cannot trip. The
 * locale tag factory takes a Provider of this type.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

public final class BaseModule_ProvideZendeskLocaleConverterFactory
    implements Factory<ZendeskLocaleConverter> {
  private final BaseModule module;

  public BaseModule_ProvideZendeskLocaleConverterFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public ZendeskLocaleConverter get() {
    return Preconditions.checkNotNull(
        module.provideZendeskLocaleConverter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZendeskLocaleConverter> create(BaseModule module) {
    return new BaseModule_ProvideZendeskLocaleConverterFactory(module);
  }

  /** Proxies {@link BaseModule#provideZendeskLocaleConverter()}. */
  public static ZendeskLocaleConverter proxyProvideZendeskLocaleConverter(BaseModule instance) {
    return instance.provideZendeskLocaleConverter();
  }
}
