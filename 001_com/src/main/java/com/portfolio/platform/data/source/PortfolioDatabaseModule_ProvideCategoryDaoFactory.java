/*
 * Turns PortfolioDatabaseModule.provideCategoryDao into a Factory. Each get() resolves a
 * CategoryDatabase and asks the stored module for the DAO built on it, rejecting null.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.CategoryDao;
import com.portfolio.platform.data.source.local.CategoryDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a CategoryDao from PortfolioDatabaseModule.provideCategoryDao, in the generated shape of its neighbours.
 */
public final class PortfolioDatabaseModule_ProvideCategoryDaoFactory implements Factory<CategoryDao> {
    private final PortfolioDatabaseModule module;
    /**
     * Asked on every get(), so the DAO is derived from whichever database instance the provider
     * returns each time.
     */
    private final Provider<CategoryDatabase> dbProvider;

    public PortfolioDatabaseModule_ProvideCategoryDaoFactory(PortfolioDatabaseModule module, Provider<CategoryDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public CategoryDao get() {
        return provideInstance(module, dbProvider);
    }

    public static CategoryDao provideInstance(PortfolioDatabaseModule module, Provider<CategoryDatabase> dbProvider) {
        // The database lookup comes before the module call; an exception there leaves
        // provideCategoryDao uncalled.
        return proxyProvideCategoryDao(module, dbProvider.get());
    }

    public static PortfolioDatabaseModule_ProvideCategoryDaoFactory create(PortfolioDatabaseModule module, Provider<CategoryDatabase> dbProvider) {
        return new PortfolioDatabaseModule_ProvideCategoryDaoFactory(module, dbProvider);
    }

    public static CategoryDao proxyProvideCategoryDao(PortfolioDatabaseModule instance, CategoryDatabase db) {
        // Uses the androidx checkNotNull, which throws a NullPointerException with this message on
        // a null DAO.
        return Preconditions.checkNotNull(instance.provideCategoryDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }
}
