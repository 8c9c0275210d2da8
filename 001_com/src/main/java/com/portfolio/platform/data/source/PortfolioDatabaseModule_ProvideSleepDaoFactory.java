/*
 * Produces a SleepDao by taking a SleepDatabase from its provider and passing it to
 * PortfolioDatabaseModule.provideSleepDao. The module and provider given to create or the
 * constructor are stored once and reused on each get. The static provideInstance and proxy methods
 * repeat the same steps for callers that hold their own module and database.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.sleep.SleepDao;
import com.portfolio.platform.data.source.local.sleep.SleepDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideSleepDaoFactory implements Factory<SleepDao> {
  private final PortfolioDatabaseModule module;

  private final Provider<SleepDatabase> dbProvider;

  public PortfolioDatabaseModule_ProvideSleepDaoFactory(PortfolioDatabaseModule module,
      Provider<SleepDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SleepDao get() {
    return provideInstance(module, dbProvider);
  }

  public static SleepDao provideInstance(PortfolioDatabaseModule module,
      Provider<SleepDatabase> dbProvider) {
    return proxyProvideSleepDao(module, dbProvider.get());
  }

  public static SleepDao proxyProvideSleepDao(PortfolioDatabaseModule instance, SleepDatabase db) {
    // A null result from provideSleepDao is not let through; it throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideSleepDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PortfolioDatabaseModule_ProvideSleepDaoFactory create(
      PortfolioDatabaseModule module, Provider<SleepDatabase> dbProvider) {
    return new PortfolioDatabaseModule_ProvideSleepDaoFactory(module, dbProvider);
  }
}
