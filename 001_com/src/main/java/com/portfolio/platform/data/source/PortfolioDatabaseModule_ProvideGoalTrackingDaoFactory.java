/*
 * Supplies a GoalTrackingDao by taking a GoalTrackingDatabase from its provider and passing it to
 * PortfolioDatabaseModule.provideGoalTrackingDao. get() forwards its fields to the static
 * provideInstance, which resolves the database and calls proxyProvideGoalTrackingDao.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDao;
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideGoalTrackingDaoFactory implements Factory<GoalTrackingDao> {
    private final PortfolioDatabaseModule module;
    private final Provider<GoalTrackingDatabase> dbProvider;

    public PortfolioDatabaseModule_ProvideGoalTrackingDaoFactory(PortfolioDatabaseModule module, Provider<GoalTrackingDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * Each call asks dbProvider for a database again; whether that is the same instance depends on
     * the provider supplied.
     */
    @Override
    public GoalTrackingDao get() {
        return provideInstance(module, dbProvider);
    }

    public static GoalTrackingDao provideInstance(PortfolioDatabaseModule module, Provider<GoalTrackingDatabase> dbProvider) {
        return proxyProvideGoalTrackingDao(module, dbProvider.get());
    }

    /**
     * A null DAO from the module is rejected with a NullPointerException carrying the message
     * below.
     */
    public static GoalTrackingDao proxyProvideGoalTrackingDao(PortfolioDatabaseModule instance, GoalTrackingDatabase db) {
        return Preconditions.checkNotNull(instance.provideGoalTrackingDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Entry point that only captures the module and provider.
     */
    public static PortfolioDatabaseModule_ProvideGoalTrackingDaoFactory create(PortfolioDatabaseModule module, Provider<GoalTrackingDatabase> dbProvider) {
        return new PortfolioDatabaseModule_ProvideGoalTrackingDaoFactory(module, dbProvider);
    }

}
