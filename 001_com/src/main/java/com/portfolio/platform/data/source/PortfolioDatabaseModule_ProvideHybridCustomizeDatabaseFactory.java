/*
 * Supplies a HybridCustomizeDatabase by passing the PortfolioApp from appProvider to
 * PortfolioDatabaseModule.provideHybridCustomizeDatabase. This database type is what the
 * MicroAppDao, MicroAppLastSettingDao and HybridPresetDao factories take as input.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.local.hybrid.microapp.HybridCustomizeDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideHybridCustomizeDatabaseFactory implements Factory<HybridCustomizeDatabase> {
    private final PortfolioDatabaseModule module;
    private final Provider<PortfolioApp> appProvider;

    public PortfolioDatabaseModule_ProvideHybridCustomizeDatabaseFactory(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    /**
     * Every call goes through to the module method, so whether repeated requests share one
     * database depends on that method.
     */
    @Override
    public HybridCustomizeDatabase get() {
        return provideInstance(module, appProvider);
    }

    public static HybridCustomizeDatabase provideInstance(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        return proxyProvideHybridCustomizeDatabase(module, appProvider.get());
    }

    /**
     * A null database from the module raises a NullPointerException with the message below instead
     * of being passed on to the DAO factories.
     */
    public static HybridCustomizeDatabase proxyProvideHybridCustomizeDatabase(PortfolioDatabaseModule instance, PortfolioApp app) {
        return Preconditions.checkNotNull(instance.provideHybridCustomizeDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PortfolioDatabaseModule_ProvideHybridCustomizeDatabaseFactory create(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        return new PortfolioDatabaseModule_ProvideHybridCustomizeDatabaseFactory(module, appProvider);
    }

}
