/*
 * Yields the third-party database: get fetches a PortfolioApp from its provider and hands it to
 * PortfolioDatabaseModule.provideThirdPartyDatabase. The stored module and provider are final and
 * set once in the constructor. create is a static shortcut to that constructor, and the two static
 * helpers let the same build run without an instance.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.local.thirdparty.ThirdPartyDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideThirdPartyDatabaseFactory
        implements Factory<ThirdPartyDatabase> {
  private final PortfolioDatabaseModule module;

  private final Provider<PortfolioApp> appProvider;

  public PortfolioDatabaseModule_ProvideThirdPartyDatabaseFactory(
      PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ThirdPartyDatabase get() {
    return provideInstance(module, appProvider);
  }

  public static ThirdPartyDatabase provideInstance(
      PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
    return proxyProvideThirdPartyDatabase(module, appProvider.get());
  }

  public static ThirdPartyDatabase proxyProvideThirdPartyDatabase(
      PortfolioDatabaseModule instance, PortfolioApp app) {
    // If the module method returns null, the call throws NullPointerException with this message,
    // so get never returns null.
    return Preconditions.checkNotNull(instance.provideThirdPartyDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PortfolioDatabaseModule_ProvideThirdPartyDatabaseFactory create(
      PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
    return new PortfolioDatabaseModule_ProvideThirdPartyDatabaseFactory(module, appProvider);
  }
}
