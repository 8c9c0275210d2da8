/*
 * Gives Dagger a FitnessDataDao. The module's provideFitnessDataDao is called with a
 * FitnessDatabase from dbProvider, and a null result is rejected. get() and provideInstance share
 * this path, and create builds the factory from the module and the provider. The factory stores
 * only those two, so every get() reads the provider and calls the module again.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.FitnessDataDao;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a FitnessDataDao from PortfolioDatabaseModule.provideFitnessDataDao, in the generated shape of its neighbours.
 */
public final class PortfolioDatabaseModule_ProvideFitnessDataDaoFactory implements Factory<FitnessDataDao> {
    private final PortfolioDatabaseModule module;
    private final Provider<FitnessDatabase> dbProvider;

    public PortfolioDatabaseModule_ProvideFitnessDataDaoFactory(PortfolioDatabaseModule module, Provider<FitnessDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public FitnessDataDao get() {
        return provideInstance(module, dbProvider);
    }

    public static FitnessDataDao provideInstance(PortfolioDatabaseModule module, Provider<FitnessDatabase> dbProvider) {
        // The FitnessDatabase is fetched here on each call, before the module is asked for the
        // DAO.
        return proxyProvideFitnessDataDao(module, dbProvider.get());
    }

    public static PortfolioDatabaseModule_ProvideFitnessDataDaoFactory create(PortfolioDatabaseModule module, Provider<FitnessDatabase> dbProvider) {
        return new PortfolioDatabaseModule_ProvideFitnessDataDaoFactory(module, dbProvider);
    }

    public static FitnessDataDao proxyProvideFitnessDataDao(PortfolioDatabaseModule instance, FitnessDatabase db) {
        // A null from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideFitnessDataDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }
}
