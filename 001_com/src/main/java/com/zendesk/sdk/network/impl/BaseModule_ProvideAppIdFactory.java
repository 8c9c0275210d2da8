/*
 * Dagger factory for the app id: each get() asks BaseModule again and rejects null through
 * Preconditions.checkNotNull, while the static proxy calls the module directly and skips that
 * check.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

public final class BaseModule_ProvideAppIdFactory implements Factory<String> {
  private final BaseModule module;

  public BaseModule_ProvideAppIdFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // A scope whose builder was given a null appId makes this call throw.
    return Preconditions.checkNotNull(
        module.provideAppId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(BaseModule module) {
    return new BaseModule_ProvideAppIdFactory(module);
  }

  /** Proxies {@link BaseModule#provideAppId()}. */
  public static String proxyProvideAppId(BaseModule instance) {
    return instance.provideAppId();
  }
}
