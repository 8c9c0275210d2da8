/*
 * Hands Dagger a CustomizeRealDataDao. get() asks the database provider for a
 * CustomizeRealDataDatabase, passes it with the module to provideCustomizeRealDataDao, and refuses
 * a null result. The static create and provideInstance let a component build the factory, or run
 * the same chain without one. Nothing here caches, so each get() repeats the whole chain.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.CustomizeRealDataDao;
import com.portfolio.platform.data.source.local.CustomizeRealDataDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a CustomizeRealDataDao from PortfolioDatabaseModule.provideCustomizeRealDataDao, in the generated shape of its neighbours.
 */
public final class PortfolioDatabaseModule_ProvideCustomizeRealDataDaoFactory implements Factory<CustomizeRealDataDao> {
    private final PortfolioDatabaseModule module;
    /**
     * Read inside each get(), not at construction, so making the factory opens no database.
     */
    private final Provider<CustomizeRealDataDatabase> dbProvider;

    public PortfolioDatabaseModule_ProvideCustomizeRealDataDaoFactory(PortfolioDatabaseModule module, Provider<CustomizeRealDataDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public CustomizeRealDataDao get() {
        return provideInstance(module, dbProvider);
    }

    public static CustomizeRealDataDao provideInstance(PortfolioDatabaseModule module, Provider<CustomizeRealDataDatabase> dbProvider) {
        return proxyProvideCustomizeRealDataDao(module, dbProvider.get());
    }

    public static PortfolioDatabaseModule_ProvideCustomizeRealDataDaoFactory create(PortfolioDatabaseModule module, Provider<CustomizeRealDataDatabase> dbProvider) {
        return new PortfolioDatabaseModule_ProvideCustomizeRealDataDaoFactory(module, dbProvider);
    }

    public static CustomizeRealDataDao proxyProvideCustomizeRealDataDao(PortfolioDatabaseModule instance, CustomizeRealDataDatabase db) {
        // A null from the module throws a NullPointerException carrying this message instead of
        // reaching the injection site.
        return Preconditions.checkNotNull(instance.provideCustomizeRealDataDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }
}
