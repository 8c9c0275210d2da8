/*
 * Hands out a WatchFaceDao by fetching a DianaCustomizeDatabase from its provider and passing it
 * to PortfolioDatabaseModule.providesWatchFaceDao. The same database type also feeds the
 * WatchAppDao and WatchAppLastSettingDao factories in this package.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.diana.DianaCustomizeDatabase;
import com.portfolio.platform.data.source.local.diana.WatchFaceDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvidesWatchFaceDaoFactory
        implements Factory<WatchFaceDao> {
  private final PortfolioDatabaseModule module;

  private final Provider<DianaCustomizeDatabase> dbProvider;

  public PortfolioDatabaseModule_ProvidesWatchFaceDaoFactory(
      PortfolioDatabaseModule module, Provider<DianaCustomizeDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public WatchFaceDao get() {
    return provideInstance(module, dbProvider);
  }

  public static WatchFaceDao provideInstance(
      PortfolioDatabaseModule module, Provider<DianaCustomizeDatabase> dbProvider) {
    // Nothing is stored between calls; each get fetches the database and asks the module for a DAO
    // again.
    return proxyProvidesWatchFaceDao(module, dbProvider.get());
  }

  public static WatchFaceDao proxyProvidesWatchFaceDao(
      PortfolioDatabaseModule instance, DianaCustomizeDatabase db) {
    // A null DAO throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(instance.providesWatchFaceDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PortfolioDatabaseModule_ProvidesWatchFaceDaoFactory create(
      PortfolioDatabaseModule module, Provider<DianaCustomizeDatabase> dbProvider) {
    return new PortfolioDatabaseModule_ProvidesWatchFaceDaoFactory(module, dbProvider);
  }
}
