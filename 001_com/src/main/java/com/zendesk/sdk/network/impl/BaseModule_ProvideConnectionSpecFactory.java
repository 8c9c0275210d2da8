/*
 * Dagger factory for the OkHttp connection spec list, reached through the module's SDK options on
 * each get(). Preconditions.checkNotNull turns a null list from the service options into an
 * exception. The static proxy returns the module's value unchecked, and create() only wraps the
 * module.
 */
package com.zendesk.sdk.network.impl;

import okhttp3.ConnectionSpec;
import androidx.core.util.Preconditions;

import dagger.internal.Factory;

import java.util.List;

public final class BaseModule_ProvideConnectionSpecFactory
    implements Factory<List<ConnectionSpec>> {
  private final BaseModule module;

  public BaseModule_ProvideConnectionSpecFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public List<ConnectionSpec> get() {
    return Preconditions.checkNotNull(
        module.provideConnectionSpec(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<ConnectionSpec>> create(BaseModule module) {
    return new BaseModule_ProvideConnectionSpecFactory(module);
  }

  /** Proxies {@link BaseModule#provideConnectionSpec()}. */
  public static List<ConnectionSpec> proxyProvideConnectionSpec(BaseModule instance) {
    return instance.provideConnectionSpec();
  }
}
