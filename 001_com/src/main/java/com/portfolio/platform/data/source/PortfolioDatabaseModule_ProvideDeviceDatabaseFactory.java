/*
 * Gives Dagger a DeviceDatabase built by the module's provideDeviceDatabase from the PortfolioApp
 * in appProvider. create wraps the module and the provider; get() and provideInstance read the
 * provider, then go through the proxy, which rejects null. This class keeps no built database, so
 * each get() calls the module again.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.PortfolioApp;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a DeviceDatabase from PortfolioDatabaseModule.provideDeviceDatabase, in the generated shape of its neighbours.
 */
public final class PortfolioDatabaseModule_ProvideDeviceDatabaseFactory implements Factory<DeviceDatabase> {
    private final PortfolioDatabaseModule module;
    /**
     * Not read in the constructor; the app is taken only when a database is requested.
     */
    private final Provider<PortfolioApp> appProvider;

    public PortfolioDatabaseModule_ProvideDeviceDatabaseFactory(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public DeviceDatabase get() {
        return provideInstance(module, appProvider);
    }

    public static DeviceDatabase provideInstance(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        return proxyProvideDeviceDatabase(module, appProvider.get());
    }

    public static PortfolioDatabaseModule_ProvideDeviceDatabaseFactory create(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        return new PortfolioDatabaseModule_ProvideDeviceDatabaseFactory(module, appProvider);
    }

    public static DeviceDatabase proxyProvideDeviceDatabase(PortfolioDatabaseModule instance, PortfolioApp app) {
        // A null from the module throws a NullPointerException here.
        return Preconditions.checkNotNull(instance.provideDeviceDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
    }
}
