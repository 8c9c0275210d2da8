/*
 * Supplies a HeartRateSampleDao by pulling a FitnessDatabase from dbProvider and passing it to
 * PortfolioDatabaseModule.provideHeartRateDao. get() forwards to the static provideInstance and
 * then to proxyProvideHeartRateDao.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.diana.heartrate.HeartRateSampleDao;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideHeartRateDaoFactory implements Factory<HeartRateSampleDao> {
    private final PortfolioDatabaseModule module;
    private final Provider<FitnessDatabase> dbProvider;

    public PortfolioDatabaseModule_ProvideHeartRateDaoFactory(PortfolioDatabaseModule module, Provider<FitnessDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * No result is cached here; each get() resolves dbProvider and calls the module method again.
     */
    @Override
    public HeartRateSampleDao get() {
        return provideInstance(module, dbProvider);
    }

    public static HeartRateSampleDao provideInstance(PortfolioDatabaseModule module, Provider<FitnessDatabase> dbProvider) {
        return proxyProvideHeartRateDao(module, dbProvider.get());
    }

    public static HeartRateSampleDao proxyProvideHeartRateDao(PortfolioDatabaseModule instance, FitnessDatabase db) {
        // checkNotNull enforces the module method's non-null contract, throwing a
        // NullPointerException with this message on null.
        return Preconditions.checkNotNull(instance.provideHeartRateDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only captures the arguments; nothing resolves until get().
     */
    public static PortfolioDatabaseModule_ProvideHeartRateDaoFactory create(PortfolioDatabaseModule module, Provider<FitnessDatabase> dbProvider) {
        return new PortfolioDatabaseModule_ProvideHeartRateDaoFactory(module, dbProvider);
    }

}
