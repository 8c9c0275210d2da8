/*
 * Dagger factory that turns a locale into a Zendesk locale tag. On each get() it pulls a converter
 * and then a locale from its two providers and passes both to BaseModule.provideZendeskLocaleTag.
 * The tag therefore follows whatever those providers yield at that moment, and a null result is
 * rejected.
 */
package com.zendesk.sdk.network.impl;

import androidx.core.util.Preconditions;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

public final class BaseModule_ProvideZendeskLocaleTagFactory
    implements Factory<String> {
  private final BaseModule module;
  private final Provider<ZendeskLocaleConverter> converterProvider;
  private final Provider<Locale> localeProvider;

  public BaseModule_ProvideZendeskLocaleTagFactory(
      BaseModule module,
      Provider<ZendeskLocaleConverter> converterProvider,
      Provider<Locale> localeProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideZendeskLocaleTag(converterProvider.get(), localeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      BaseModule module,
      Provider<ZendeskLocaleConverter> converterProvider,
      Provider<Locale> localeProvider) {
    return new BaseModule_ProvideZendeskLocaleTagFactory(module, converterProvider, localeProvider);
  }

  /** Proxies {@link BaseModule#provideZendeskLocaleTag(ZendeskLocaleConverter, Locale)}. */
  public static String proxyProvideZendeskLocaleTag(
      BaseModule instance, Object zendeskLocaleConverter, Locale locale) {
    return instance.provideZendeskLocaleTag((ZendeskLocaleConverter) zendeskLocaleConverter, locale);
  }
}
