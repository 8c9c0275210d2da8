/*
 * Supplies a NotificationSettingsDatabase, the type the NotificationSettingsDao factory takes, by
 * passing the PortfolioApp from appProvider to
 * PortfolioDatabaseModule.provideNotificationSettingsDatabase. get() runs through provideInstance
 * to proxyProvideNotificationSettingsDatabase.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps only the module and app provider; the database is not stored, so every get() calls the
 * module method again.
 */
public final class PortfolioDatabaseModule_ProvideNotificationSettingsDatabaseFactory implements Factory<NotificationSettingsDatabase> {
    private final PortfolioDatabaseModule module;
    private final Provider<PortfolioApp> appProvider;

    public PortfolioDatabaseModule_ProvideNotificationSettingsDatabaseFactory(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public NotificationSettingsDatabase get() {
        return provideInstance(module, appProvider);
    }

    public static NotificationSettingsDatabase provideInstance(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        return proxyProvideNotificationSettingsDatabase(module, appProvider.get());
    }

    /**
     * Callers with an app in hand can build the database here directly; a null result throws a
     * NullPointerException with the message given.
     */
    public static NotificationSettingsDatabase proxyProvideNotificationSettingsDatabase(PortfolioDatabaseModule instance, PortfolioApp app) {
        return Preconditions.checkNotNull(instance.provideNotificationSettingsDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Defers all work to get().
     */
    public static PortfolioDatabaseModule_ProvideNotificationSettingsDatabaseFactory create(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        return new PortfolioDatabaseModule_ProvideNotificationSettingsDatabaseFactory(module, appProvider);
    }

}
