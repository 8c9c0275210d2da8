/*
 * Returns a WatchAppLastSettingDao that PortfolioDatabaseModule.provideWatchAppSettingDao produces
 * from a DianaCustomizeDatabase, fetched from its provider when get runs. Construction only stores
 * the module and provider; all the work happens in get, through provideInstance and the proxy
 * method.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.diana.DianaCustomizeDatabase;
import com.portfolio.platform.data.source.local.diana.WatchAppLastSettingDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideWatchAppSettingDaoFactory
        implements Factory<WatchAppLastSettingDao> {
  private final PortfolioDatabaseModule module;

  private final Provider<DianaCustomizeDatabase> dbProvider;

  public PortfolioDatabaseModule_ProvideWatchAppSettingDaoFactory(
      PortfolioDatabaseModule module, Provider<DianaCustomizeDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public WatchAppLastSettingDao get() {
    return provideInstance(module, dbProvider);
  }

  public static WatchAppLastSettingDao provideInstance(
      PortfolioDatabaseModule module, Provider<DianaCustomizeDatabase> dbProvider) {
    // Each call fetches the database again and reruns the module method; this class stores no
    // result.
    return proxyProvideWatchAppSettingDao(module, dbProvider.get());
  }

  public static WatchAppLastSettingDao proxyProvideWatchAppSettingDao(
      PortfolioDatabaseModule instance, DianaCustomizeDatabase db) {
    // A null DAO is refused with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideWatchAppSettingDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PortfolioDatabaseModule_ProvideWatchAppSettingDaoFactory create(
      PortfolioDatabaseModule module, Provider<DianaCustomizeDatabase> dbProvider) {
    return new PortfolioDatabaseModule_ProvideWatchAppSettingDaoFactory(module, dbProvider);
  }
}
