/*
 * Turns PortfolioDatabaseModule.provideCategoryDatabase into a Factory. Each get() fetches the
 * PortfolioApp from its provider and hands it to the module, whose result must not be null.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.local.CategoryDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a CategoryDatabase from PortfolioDatabaseModule.provideCategoryDatabase, in the generated shape of its neighbours.
 */
public final class PortfolioDatabaseModule_ProvideCategoryDatabaseFactory implements Factory<CategoryDatabase> {
    private final PortfolioDatabaseModule module;
    /**
     * Supplies the application object the module receives; resolved anew on each get().
     */
    private final Provider<PortfolioApp> appProvider;

    public PortfolioDatabaseModule_ProvideCategoryDatabaseFactory(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public CategoryDatabase get() {
        return provideInstance(module, appProvider);
    }

    public static CategoryDatabase provideInstance(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        // Whether repeated get() calls share one database depends only on what the module method
        // returns; this class stores no result.
        return proxyProvideCategoryDatabase(module, appProvider.get());
    }

    public static PortfolioDatabaseModule_ProvideCategoryDatabaseFactory create(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        return new PortfolioDatabaseModule_ProvideCategoryDatabaseFactory(module, appProvider);
    }

    public static CategoryDatabase proxyProvideCategoryDatabase(PortfolioDatabaseModule instance, PortfolioApp app) {
        // A null database triggers a NullPointerException from the androidx checkNotNull, carrying
        // this message.
        return Preconditions.checkNotNull(instance.provideCategoryDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
    }
}
