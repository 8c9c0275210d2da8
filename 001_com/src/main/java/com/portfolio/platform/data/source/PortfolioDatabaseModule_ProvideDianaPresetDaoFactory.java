/*
 * Gives Dagger a DianaPresetDao obtained from the module's provideDianaPresetDao and a
 * DianaCustomizeDatabase from dbProvider. get() delegates to the static provideInstance, which
 * fetches the database and calls the proxy; the proxy refuses a null DAO. No DAO or database is
 * held, so each get() asks the provider and the module anew.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.diana.DianaCustomizeDatabase;
import com.portfolio.platform.data.source.local.diana.DianaPresetDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a DianaPresetDao from PortfolioDatabaseModule.provideDianaPresetDao, in the generated shape of its neighbours.
 */
public final class PortfolioDatabaseModule_ProvideDianaPresetDaoFactory implements Factory<DianaPresetDao> {
    private final PortfolioDatabaseModule module;
    /**
     * A provider rather than a database, so the database is resolved at the moment a DAO is asked
     * for.
     */
    private final Provider<DianaCustomizeDatabase> dbProvider;

    public PortfolioDatabaseModule_ProvideDianaPresetDaoFactory(PortfolioDatabaseModule module, Provider<DianaCustomizeDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public DianaPresetDao get() {
        return provideInstance(module, dbProvider);
    }

    public static DianaPresetDao provideInstance(PortfolioDatabaseModule module, Provider<DianaCustomizeDatabase> dbProvider) {
        return proxyProvideDianaPresetDao(module, dbProvider.get());
    }

    public static PortfolioDatabaseModule_ProvideDianaPresetDaoFactory create(PortfolioDatabaseModule module, Provider<DianaCustomizeDatabase> dbProvider) {
        return new PortfolioDatabaseModule_ProvideDianaPresetDaoFactory(module, dbProvider);
    }

    public static DianaPresetDao proxyProvideDianaPresetDao(PortfolioDatabaseModule instance, DianaCustomizeDatabase db) {
        // A null DAO throws a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideDianaPresetDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }
}
