/*
 * Supplies a SampleRawDao by asking a FitnessDatabase provider for the database and handing it to
 * PortfolioDatabaseModule.provideSampleRawDao. The database provider is resolved only when get
 * runs, so the database must be obtainable at that moment.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;
import com.portfolio.platform.data.source.local.fitness.SampleRawDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideSampleRawDaoFactory implements Factory<SampleRawDao> {
  private final PortfolioDatabaseModule module;

  private final Provider<FitnessDatabase> dbProvider;

  public PortfolioDatabaseModule_ProvideSampleRawDaoFactory(PortfolioDatabaseModule module,
      Provider<FitnessDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SampleRawDao get() {
    return provideInstance(module, dbProvider);
  }

  public static SampleRawDao provideInstance(PortfolioDatabaseModule module,
      Provider<FitnessDatabase> dbProvider) {
    // The database is fetched on every call, and no result is kept between calls.
    return proxyProvideSampleRawDao(module, dbProvider.get());
  }

  public static SampleRawDao proxyProvideSampleRawDao(PortfolioDatabaseModule instance,
      FitnessDatabase db) {
    // A null result from the module method raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSampleRawDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PortfolioDatabaseModule_ProvideSampleRawDaoFactory create(
      PortfolioDatabaseModule module, Provider<FitnessDatabase> dbProvider) {
    return new PortfolioDatabaseModule_ProvideSampleRawDaoFactory(module, dbProvider);
  }
}
