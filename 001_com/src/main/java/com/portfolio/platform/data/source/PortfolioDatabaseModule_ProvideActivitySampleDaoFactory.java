/*
 * Dagger factory that supplies an ActivitySampleDao. On each get() it asks its provider for a
 * FitnessDatabase and passes it to the module's provideActivitySampleDao. A null result is
 * rejected with a NullPointerException carrying the @Provides message, so callers never receive
 * null. Whether the same database is reused depends on how dbProvider is scoped.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.fitness.ActivitySampleDao;
import com.portfolio.platform.data.source.local.fitness.FitnessDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideActivitySampleDaoFactory implements Factory<ActivitySampleDao> {
    private final Provider<FitnessDatabase> dbProvider;
    private final PortfolioDatabaseModule module;

    public PortfolioDatabaseModule_ProvideActivitySampleDaoFactory(PortfolioDatabaseModule module, Provider<FitnessDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * Each call goes through dbProvider again rather than keeping a DAO from an earlier call.
     */
    @Override
    public ActivitySampleDao get() {
        return provideInstance(this.module, this.dbProvider);
    }

    /**
     * Resolves the database first, which may build it if the provider does not cache, then
     * delegates to the proxy.
     */
    public static ActivitySampleDao provideInstance(PortfolioDatabaseModule module, Provider<FitnessDatabase> dbProvider) {
        return proxyProvideActivitySampleDao(module, dbProvider.get());
    }

    public static PortfolioDatabaseModule_ProvideActivitySampleDaoFactory create(PortfolioDatabaseModule module, Provider<FitnessDatabase> dbProvider) {
        return new PortfolioDatabaseModule_ProvideActivitySampleDaoFactory(module, dbProvider);
    }

    /**
     * Also usable directly with a ready database. androidx Preconditions.checkNotNull throws
     * NullPointerException with this message if the module returns null.
     */
    public static ActivitySampleDao proxyProvideActivitySampleDao(PortfolioDatabaseModule instance, FitnessDatabase db) {
        return Preconditions.checkNotNull(instance.provideActivitySampleDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }
}
