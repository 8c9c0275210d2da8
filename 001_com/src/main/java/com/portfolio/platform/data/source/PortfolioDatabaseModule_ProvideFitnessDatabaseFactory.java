/*
 * Gives Dagger a FitnessDatabase made by the module's provideFitnessDatabase from the PortfolioApp
 * in appProvider. get() delegates to the static provideInstance, which reads the app and calls the
 * proxy; the proxy rejects null. Nothing is cached, so each get() reaches the module.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a FitnessDatabase from PortfolioDatabaseModule.provideFitnessDatabase, in the generated shape of its neighbours.
 */
public final class PortfolioDatabaseModule_ProvideFitnessDatabaseFactory implements Factory<FitnessDatabase> {
    private final PortfolioDatabaseModule module;
    /**
     * Only read when a database is requested.
     */
    private final Provider<PortfolioApp> appProvider;

    public PortfolioDatabaseModule_ProvideFitnessDatabaseFactory(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public FitnessDatabase get() {
        return provideInstance(module, appProvider);
    }

    public static FitnessDatabase provideInstance(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        return proxyProvideFitnessDatabase(module, appProvider.get());
    }

    public static PortfolioDatabaseModule_ProvideFitnessDatabaseFactory create(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        return new PortfolioDatabaseModule_ProvideFitnessDatabaseFactory(module, appProvider);
    }

    public static FitnessDatabase proxyProvideFitnessDatabase(PortfolioDatabaseModule instance, PortfolioApp app) {
        // If the module returns null, this throws a NullPointerException with the message.
        return Preconditions.checkNotNull(instance.provideFitnessDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
    }
}
