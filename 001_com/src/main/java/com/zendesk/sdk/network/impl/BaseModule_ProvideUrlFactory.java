/*
 * Dagger factory for the service URL held by the scope: get() rejects a null URL through
 * Preconditions.checkNotNull with the non-Nullable message, while create() and the proxy do no
 * checks.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

public final class BaseModule_ProvideUrlFactory implements Factory<String> {
  private final BaseModule module;

  public BaseModule_ProvideUrlFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(BaseModule module) {
    return new BaseModule_ProvideUrlFactory(module);
  }

  /** Proxies {@link BaseModule#provideUrl()}. */
  public static String proxyProvideUrl(BaseModule instance) {
    return instance.provideUrl();
  }
}
