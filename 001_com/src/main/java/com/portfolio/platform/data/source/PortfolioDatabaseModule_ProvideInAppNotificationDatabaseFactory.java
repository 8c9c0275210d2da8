/*
 * Supplies an InAppNotificationDatabase, the type the InAppNotificationDao factory consumes, by
 * passing the PortfolioApp from appProvider to
 * PortfolioDatabaseModule.provideInAppNotificationDatabase. Calls run from get() to
 * provideInstance to proxyProvideInAppNotificationDatabase.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.local.inapp.InAppNotificationDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideInAppNotificationDatabaseFactory implements Factory<InAppNotificationDatabase> {
    private final PortfolioDatabaseModule module;
    private final Provider<PortfolioApp> appProvider;

    public PortfolioDatabaseModule_ProvideInAppNotificationDatabaseFactory(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    /**
     * No instance is kept here, so each request reaches the module method again and any sharing is
     * decided there.
     */
    @Override
    public InAppNotificationDatabase get() {
        return provideInstance(module, appProvider);
    }

    public static InAppNotificationDatabase provideInstance(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        // The app is resolved first; if appProvider throws, the module method is not called.
        return proxyProvideInAppNotificationDatabase(module, appProvider.get());
    }

    public static InAppNotificationDatabase proxyProvideInAppNotificationDatabase(PortfolioDatabaseModule instance, PortfolioApp app) {
        // A null database ends in a NullPointerException with the message shown.
        return Preconditions.checkNotNull(instance.provideInAppNotificationDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PortfolioDatabaseModule_ProvideInAppNotificationDatabaseFactory create(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        return new PortfolioDatabaseModule_ProvideInAppNotificationDatabaseFactory(module, appProvider);
    }

}
