/*
 * Dagger factory for the OAuth token given to the builder's first constructor. That constructor
 * lets null through, so a null token is rejected only here, when get() calls
 * Preconditions.checkNotNull; the proxy returns it unchecked.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

public final class BaseModule_ProvideOAuthtokenFactory implements Factory<String> {
  private final BaseModule module;

  public BaseModule_ProvideOAuthtokenFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideOAuthtoken(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(BaseModule module) {
    return new BaseModule_ProvideOAuthtokenFactory(module);
  }

  /** Proxies {@link BaseModule#provideOAuthtoken()}. */
  public static String proxyProvideOAuthtoken(BaseModule instance) {
    return instance.provideOAuthtoken();
  }
}
