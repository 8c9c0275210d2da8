/*
 * Dagger factory for the scope's locale. The builder defaults to Locale.getDefault(), but a null
 * passed to Builder.locale makes get() throw in Preconditions.checkNotNull; the proxy skips that
 * check.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

import java.util.Locale;

public final class BaseModule_ProvideLocaleFactory implements Factory<Locale> {
  private final BaseModule module;

  public BaseModule_ProvideLocaleFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    return Preconditions.checkNotNull(
        module.provideLocale(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Locale> create(BaseModule module) {
    return new BaseModule_ProvideLocaleFactory(module);
  }

  /** Proxies {@link BaseModule#provideLocale()}. */
  public static Locale proxyProvideLocale(BaseModule instance) {
    return instance.provideLocale();
  }
}
