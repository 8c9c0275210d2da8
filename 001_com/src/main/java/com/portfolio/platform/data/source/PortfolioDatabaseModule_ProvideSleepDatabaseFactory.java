/*
 * Creates the sleep database by resolving a PortfolioApp through its provider and passing it to
 * PortfolioDatabaseModule.provideSleepDatabase, then checks the result for null.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.local.sleep.SleepDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideSleepDatabaseFactory implements Factory<SleepDatabase> {
  private final PortfolioDatabaseModule module;

  private final Provider<PortfolioApp> appProvider;

  public PortfolioDatabaseModule_ProvideSleepDatabaseFactory(PortfolioDatabaseModule module,
      Provider<PortfolioApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SleepDatabase get() {
    // The app is fetched only here, not at construction, so building this factory never touches
    // PortfolioApp. Each get repeats the module call, and nothing is cached here.
    return provideInstance(module, appProvider);
  }

  public static SleepDatabase provideInstance(PortfolioDatabaseModule module,
      Provider<PortfolioApp> appProvider) {
    return proxyProvideSleepDatabase(module, appProvider.get());
  }

  public static SleepDatabase proxyProvideSleepDatabase(PortfolioDatabaseModule instance,
      PortfolioApp app) {
    // A null database ends in NullPointerException carrying this message instead of a null return.
    return Preconditions.checkNotNull(instance.provideSleepDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PortfolioDatabaseModule_ProvideSleepDatabaseFactory create(
      PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
    return new PortfolioDatabaseModule_ProvideSleepDatabaseFactory(module, appProvider);
  }
}
