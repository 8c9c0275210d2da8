/*
 * Builds the reminders-settings database by pulling a PortfolioApp from its provider and passing
 * it to PortfolioDatabaseModule.provideRemindersSettingsDatabase. A call runs from get to
 * provideInstance to the proxy method, which rejects a null result with a NullPointerException.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.local.reminders.RemindersSettingsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideRemindersSettingsDatabaseFactory
        implements Factory<RemindersSettingsDatabase> {
  private final PortfolioDatabaseModule module;

  private final Provider<PortfolioApp> appProvider;

  public PortfolioDatabaseModule_ProvideRemindersSettingsDatabaseFactory(
      PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public RemindersSettingsDatabase get() {
    // Nothing is cached in this class, so every get call reaches the module method again. Whether
    // callers share one database depends on that method.
    return provideInstance(module, appProvider);
  }

  public static RemindersSettingsDatabase provideInstance(
      PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
    return proxyProvideRemindersSettingsDatabase(module, appProvider.get());
  }

  public static RemindersSettingsDatabase proxyProvideRemindersSettingsDatabase(
      PortfolioDatabaseModule instance, PortfolioApp app) {
    // If the module returns null, this line throws NullPointerException with this message rather
    // than handing null to the caller.
    return Preconditions.checkNotNull(instance.provideRemindersSettingsDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PortfolioDatabaseModule_ProvideRemindersSettingsDatabaseFactory create(
      PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
    return new PortfolioDatabaseModule_ProvideRemindersSettingsDatabaseFactory(module, appProvider);
  }
}
