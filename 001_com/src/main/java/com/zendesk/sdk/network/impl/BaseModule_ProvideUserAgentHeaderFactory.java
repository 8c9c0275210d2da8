/*
 * Dagger factory for the user agent header. The builder's default is a non-null string, so get()
 * throws when Builder.userAgentHeader was given null; the static proxy hands back the module's
 * value with no check.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

public final class BaseModule_ProvideUserAgentHeaderFactory implements Factory<String> {
  private final BaseModule module;

  public BaseModule_ProvideUserAgentHeaderFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideUserAgentHeader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(BaseModule module) {
    return new BaseModule_ProvideUserAgentHeaderFactory(module);
  }

  /** Proxies {@link BaseModule#provideUserAgentHeader()}. */
  public static String proxyProvideUserAgentHeader(BaseModule instance) {
    return instance.provideUserAgentHeader();
  }
}
