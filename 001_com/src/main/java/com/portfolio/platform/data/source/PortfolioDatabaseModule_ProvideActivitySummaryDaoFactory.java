/*
 * Dagger factory that supplies an ActivitySummaryDao. It asks its FitnessDatabase provider for a
 * database on every get() and hands it to the module's provideActivitySummaryDao, which logs the
 * database file name. A null DAO triggers a NullPointerException instead of being returned. Reuse
 * of the database depends on the provider's scope.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.fitness.ActivitySummaryDao;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideActivitySummaryDaoFactory implements Factory<ActivitySummaryDao> {
    private final Provider<FitnessDatabase> dbProvider;
    private final PortfolioDatabaseModule module;

    public PortfolioDatabaseModule_ProvideActivitySummaryDaoFactory(PortfolioDatabaseModule module, Provider<FitnessDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * Does not cache anything; each call resolves the database through the stored provider.
     */
    @Override
    public ActivitySummaryDao get() {
        return provideInstance(this.module, this.dbProvider);
    }

    /**
     * Gets the database from the provider, then calls the static proxy with it.
     */
    public static ActivitySummaryDao provideInstance(PortfolioDatabaseModule module, Provider<FitnessDatabase> dbProvider) {
        return proxyProvideActivitySummaryDao(module, dbProvider.get());
    }

    public static PortfolioDatabaseModule_ProvideActivitySummaryDaoFactory create(PortfolioDatabaseModule module, Provider<FitnessDatabase> dbProvider) {
        return new PortfolioDatabaseModule_ProvideActivitySummaryDaoFactory(module, dbProvider);
    }

    public static ActivitySummaryDao proxyProvideActivitySummaryDao(PortfolioDatabaseModule instance, FitnessDatabase db) {
        return Preconditions.checkNotNull(instance.provideActivitySummaryDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }
}
