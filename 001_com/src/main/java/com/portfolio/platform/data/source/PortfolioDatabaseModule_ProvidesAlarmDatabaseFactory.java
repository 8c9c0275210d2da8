/*
 * Builds the alarm database by resolving a PortfolioApp and calling
 * PortfolioDatabaseModule.providesAlarmDatabase with it. The module and app provider are final
 * fields fixed at construction, and create is a static shortcut to the constructor.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.local.alarm.AlarmDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvidesAlarmDatabaseFactory
        implements Factory<AlarmDatabase> {
  private final PortfolioDatabaseModule module;

  private final Provider<PortfolioApp> appProvider;

  public PortfolioDatabaseModule_ProvidesAlarmDatabaseFactory(
      PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AlarmDatabase get() {
    return provideInstance(module, appProvider);
  }

  public static AlarmDatabase provideInstance(
      PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
    // The app is resolved only here, at call time, and the module call is repeated on every get.
    return proxyProvidesAlarmDatabase(module, appProvider.get());
  }

  public static AlarmDatabase proxyProvidesAlarmDatabase(
      PortfolioDatabaseModule instance, PortfolioApp app) {
    // A null database throws NullPointerException with this message, so callers never receive
    // null.
    return Preconditions.checkNotNull(instance.providesAlarmDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PortfolioDatabaseModule_ProvidesAlarmDatabaseFactory create(
      PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
    return new PortfolioDatabaseModule_ProvidesAlarmDatabaseFactory(module, appProvider);
  }
}
