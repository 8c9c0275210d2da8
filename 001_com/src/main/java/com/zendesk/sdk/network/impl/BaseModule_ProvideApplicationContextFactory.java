/*
 * Dagger factory for the application context, read from the module's scope on each get(). A null
 * context fails in Preconditions.checkNotNull with the non-Nullable message. By contrast,
 * proxyProvideApplicationContext returns whatever the module gives, null included.
 */
package com.zendesk.sdk.network.impl;

import android.content.Context;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

public final class BaseModule_ProvideApplicationContextFactory
    implements Factory<Context> {
  private final BaseModule module;

  public BaseModule_ProvideApplicationContextFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(BaseModule module) {
    return new BaseModule_ProvideApplicationContextFactory(module);
  }

  /** Proxies {@link BaseModule#provideApplicationContext()}. */
  public static Context proxyProvideApplicationContext(BaseModule instance) {
    return instance.provideApplicationContext();
  }
}
