/*
 * Provides an AlarmDao by taking an AlarmDatabase from its provider and passing it to
 * PortfolioDatabaseModule.providesAlarmDao. A call runs from get to provideInstance to the proxy
 * method.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.alarm.AlarmDao;
import com.portfolio.platform.data.source.local.alarm.AlarmDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvidesAlarmDaoFactory implements Factory<AlarmDao> {
  private final PortfolioDatabaseModule module;

  private final Provider<AlarmDatabase> dbProvider;

  public PortfolioDatabaseModule_ProvidesAlarmDaoFactory(PortfolioDatabaseModule module,
      Provider<AlarmDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AlarmDao get() {
    // The database is requested on every call, and the DAO is built from whatever the provider
    // returns. Nothing is cached in this class.
    return provideInstance(module, dbProvider);
  }

  public static AlarmDao provideInstance(PortfolioDatabaseModule module,
      Provider<AlarmDatabase> dbProvider) {
    return proxyProvidesAlarmDao(module, dbProvider.get());
  }

  public static AlarmDao proxyProvidesAlarmDao(PortfolioDatabaseModule instance,
      AlarmDatabase db) {
    // A null result from providesAlarmDao surfaces as NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesAlarmDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PortfolioDatabaseModule_ProvidesAlarmDaoFactory create(
      PortfolioDatabaseModule module, Provider<AlarmDatabase> dbProvider) {
    return new PortfolioDatabaseModule_ProvidesAlarmDaoFactory(module, dbProvider);
  }
}
