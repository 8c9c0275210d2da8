/*
 * Supplies a DNDSettingsDatabase to Dagger by running the module's provideDNDSettingsDatabase on
 * the PortfolioApp from appProvider. The instance path (get) and the static path (provideInstance)
 * end in the same proxy call, which checks the result for null. The factory holds only the module
 * and the provider, so every request reaches the module.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.local.dnd.DNDSettingsDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a DNDSettingsDatabase from PortfolioDatabaseModule.provideDNDSettingsDatabase, in the generated shape of its neighbours.
 */
public final class PortfolioDatabaseModule_ProvideDNDSettingsDatabaseFactory implements Factory<DNDSettingsDatabase> {
    private final PortfolioDatabaseModule module;
    private final Provider<PortfolioApp> appProvider;

    public PortfolioDatabaseModule_ProvideDNDSettingsDatabaseFactory(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public DNDSettingsDatabase get() {
        return provideInstance(module, appProvider);
    }

    public static DNDSettingsDatabase provideInstance(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        // The app is fetched from the provider here on each call; an exception from the provider
        // propagates out of get().
        return proxyProvideDNDSettingsDatabase(module, appProvider.get());
    }

    public static PortfolioDatabaseModule_ProvideDNDSettingsDatabaseFactory create(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        return new PortfolioDatabaseModule_ProvideDNDSettingsDatabaseFactory(module, appProvider);
    }

    public static DNDSettingsDatabase proxyProvideDNDSettingsDatabase(PortfolioDatabaseModule instance, PortfolioApp app) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideDNDSettingsDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
    }
}
