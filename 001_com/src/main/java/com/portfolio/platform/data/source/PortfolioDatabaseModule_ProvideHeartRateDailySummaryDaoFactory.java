/*
 * Supplies a HeartRateDailySummaryDao by passing the FitnessDatabase taken from dbProvider to
 * PortfolioDatabaseModule.provideHeartRateDailySummaryDao. get() hands the stored module and
 * provider to provideInstance, which resolves the database and calls the proxy method.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.diana.heartrate.HeartRateDailySummaryDao;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideHeartRateDailySummaryDaoFactory implements Factory<HeartRateDailySummaryDao> {
    private final PortfolioDatabaseModule module;
    /**
     * Typed to FitnessDatabase, the same database type the HeartRateSampleDao factory takes, so
     * both heart rate DAOs come from that one database type.
     */
    private final Provider<FitnessDatabase> dbProvider;

    public PortfolioDatabaseModule_ProvideHeartRateDailySummaryDaoFactory(PortfolioDatabaseModule module, Provider<FitnessDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public HeartRateDailySummaryDao get() {
        return provideInstance(module, dbProvider);
    }

    public static HeartRateDailySummaryDao provideInstance(PortfolioDatabaseModule module, Provider<FitnessDatabase> dbProvider) {
        return proxyProvideHeartRateDailySummaryDao(module, dbProvider.get());
    }

    /**
     * Callers already holding a database can use this directly; a null DAO is turned into a
     * NullPointerException with the message shown.
     */
    public static HeartRateDailySummaryDao proxyProvideHeartRateDailySummaryDao(PortfolioDatabaseModule instance, FitnessDatabase db) {
        return Preconditions.checkNotNull(instance.provideHeartRateDailySummaryDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PortfolioDatabaseModule_ProvideHeartRateDailySummaryDaoFactory create(PortfolioDatabaseModule module, Provider<FitnessDatabase> dbProvider) {
        return new PortfolioDatabaseModule_ProvideHeartRateDailySummaryDaoFactory(module, dbProvider);
    }

}
