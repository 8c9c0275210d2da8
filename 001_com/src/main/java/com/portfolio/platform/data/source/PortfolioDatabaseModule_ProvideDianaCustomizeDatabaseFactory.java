/*
 * Gives Dagger a DianaCustomizeDatabase from the module's provideDianaCustomizeDatabase, applied
 * to the PortfolioApp from appProvider. Both the instance get() and the static provideInstance
 * read the provider and call the proxy, which stops a null result. A DianaPresetDao is built from
 * a DianaCustomizeDatabase, so a preset DAO request needs a database of this type first.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.local.diana.DianaCustomizeDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a DianaCustomizeDatabase from PortfolioDatabaseModule.provideDianaCustomizeDatabase, in the generated shape of its neighbours.
 */
public final class PortfolioDatabaseModule_ProvideDianaCustomizeDatabaseFactory implements Factory<DianaCustomizeDatabase> {
    private final PortfolioDatabaseModule module;
    /**
     * Read on each request, never in the constructor.
     */
    private final Provider<PortfolioApp> appProvider;

    public PortfolioDatabaseModule_ProvideDianaCustomizeDatabaseFactory(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public DianaCustomizeDatabase get() {
        return provideInstance(module, appProvider);
    }

    public static DianaCustomizeDatabase provideInstance(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        return proxyProvideDianaCustomizeDatabase(module, appProvider.get());
    }

    public static PortfolioDatabaseModule_ProvideDianaCustomizeDatabaseFactory create(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        return new PortfolioDatabaseModule_ProvideDianaCustomizeDatabaseFactory(module, appProvider);
    }

    public static DianaCustomizeDatabase proxyProvideDianaCustomizeDatabase(PortfolioDatabaseModule instance, PortfolioApp app) {
        // Throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideDianaCustomizeDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
    }
}
