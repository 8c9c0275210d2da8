/*
 * Supplies a WatchAppDao taken from a DianaCustomizeDatabase through
 * PortfolioDatabaseModule.provideWatchAppDao. The provider is asked for the database on each get,
 * so the result follows whatever that provider returns at that time.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.diana.DianaCustomizeDatabase;
import com.portfolio.platform.data.source.local.diana.WatchAppDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideWatchAppDaoFactory
        implements Factory<WatchAppDao> {
  private final PortfolioDatabaseModule module;

  private final Provider<DianaCustomizeDatabase> dbProvider;

  public PortfolioDatabaseModule_ProvideWatchAppDaoFactory(
      PortfolioDatabaseModule module, Provider<DianaCustomizeDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public WatchAppDao get() {
    return provideInstance(module, dbProvider);
  }

  public static WatchAppDao provideInstance(
      PortfolioDatabaseModule module, Provider<DianaCustomizeDatabase> dbProvider) {
    // The database is resolved before the module method runs. Any exception thrown inside the
    // provider passes out of get unchanged, since nothing here catches it.
    return proxyProvideWatchAppDao(module, dbProvider.get());
  }

  public static WatchAppDao proxyProvideWatchAppDao(
      PortfolioDatabaseModule instance, DianaCustomizeDatabase db) {
    // A null result from provideWatchAppDao becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideWatchAppDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PortfolioDatabaseModule_ProvideWatchAppDaoFactory create(
      PortfolioDatabaseModule module, Provider<DianaCustomizeDatabase> dbProvider) {
    return new PortfolioDatabaseModule_ProvideWatchAppDaoFactory(module, dbProvider);
  }
}
