/*
 * Hands Dagger a CustomizeRealDataDatabase that the module builds from the PortfolioApp. get()
 * delegates to provideInstance, which reads the app provider and calls
 * proxyProvideCustomizeRealDataDatabase; that method calls the module and refuses null. No
 * instance is kept here, so every get() asks the module again.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.local.CustomizeRealDataDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a CustomizeRealDataDatabase from PortfolioDatabaseModule.provideCustomizeRealDataDatabase, in the generated shape of its neighbours.
 */
public final class PortfolioDatabaseModule_ProvideCustomizeRealDataDatabaseFactory implements Factory<CustomizeRealDataDatabase> {
    private final PortfolioDatabaseModule module;
    /**
     * Only read when get() or provideInstance runs, once per call.
     */
    private final Provider<PortfolioApp> appProvider;

    public PortfolioDatabaseModule_ProvideCustomizeRealDataDatabaseFactory(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public CustomizeRealDataDatabase get() {
        return provideInstance(module, appProvider);
    }

    public static CustomizeRealDataDatabase provideInstance(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        return proxyProvideCustomizeRealDataDatabase(module, appProvider.get());
    }

    public static PortfolioDatabaseModule_ProvideCustomizeRealDataDatabaseFactory create(PortfolioDatabaseModule module, Provider<PortfolioApp> appProvider) {
        return new PortfolioDatabaseModule_ProvideCustomizeRealDataDatabaseFactory(module, appProvider);
    }

    public static CustomizeRealDataDatabase proxyProvideCustomizeRealDataDatabase(PortfolioDatabaseModule instance, PortfolioApp app) {
        // If the module returns null, this throws a NullPointerException with the message, so
        // callers never receive a null database.
        return Preconditions.checkNotNull(instance.provideCustomizeRealDataDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
    }
}
