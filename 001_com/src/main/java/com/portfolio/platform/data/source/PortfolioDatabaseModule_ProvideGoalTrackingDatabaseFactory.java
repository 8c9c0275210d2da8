/*
 * Supplies a GoalTrackingDatabase by getting the PortfolioApp from its provider and passing it to
 * PortfolioDatabaseModule.provideGoalTrackingDatabase. get() goes through provideInstance to
 * proxyProvideGoalTrackingDatabase.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no database itself, so every get() calls the module method again and reuse, if any, is up
 * to that method.
 */
public final class PortfolioDatabaseModule_ProvideGoalTrackingDatabaseFactory implements Factory<GoalTrackingDatabase> {
    private final PortfolioDatabaseModule module;
    private final Provider<PortfolioApp> appProvider;

    public PortfolioDatabaseModule_ProvideGoalTrackingDatabaseFactory(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public GoalTrackingDatabase get() {
        return provideInstance(module, appProvider);
    }

    public static GoalTrackingDatabase provideInstance(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        // The application object is resolved before the module runs, so an exception from
        // appProvider prevents any database build.
        return proxyProvideGoalTrackingDatabase(module, appProvider.get());
    }

    /**
     * A null result fails fast with a NullPointerException and the message given.
     */
    public static GoalTrackingDatabase proxyProvideGoalTrackingDatabase(PortfolioDatabaseModule instance, PortfolioApp app) {
        return Preconditions.checkNotNull(instance.provideGoalTrackingDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PortfolioDatabaseModule_ProvideGoalTrackingDatabaseFactory create(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        return new PortfolioDatabaseModule_ProvideGoalTrackingDatabaseFactory(module, appProvider);
    }

}
