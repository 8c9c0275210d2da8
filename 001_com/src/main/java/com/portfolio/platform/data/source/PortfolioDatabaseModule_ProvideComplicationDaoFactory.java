/*
 * Turns PortfolioDatabaseModule.provideComplicationDao into a Factory. Each get() resolves a
 * DianaCustomizeDatabase and passes it, with the stored module, to the proxy, which calls the
 * module and refuses null.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.diana.ComplicationDao;
import com.portfolio.platform.data.source.local.diana.DianaCustomizeDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a ComplicationDao from PortfolioDatabaseModule.provideComplicationDao, in the generated shape of its neighbours.
 */
public final class PortfolioDatabaseModule_ProvideComplicationDaoFactory implements Factory<ComplicationDao> {
    private final PortfolioDatabaseModule module;
    /**
     * The same database type also feeds the ComplicationLastSettingDao factory; here it is read
     * once per get().
     */
    private final Provider<DianaCustomizeDatabase> dbProvider;

    public PortfolioDatabaseModule_ProvideComplicationDaoFactory(PortfolioDatabaseModule module, Provider<DianaCustomizeDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public ComplicationDao get() {
        return provideInstance(module, dbProvider);
    }

    public static ComplicationDao provideInstance(PortfolioDatabaseModule module, Provider<DianaCustomizeDatabase> dbProvider) {
        // No result is cached, so each get() asks the module again for a DAO.
        return proxyProvideComplicationDao(module, dbProvider.get());
    }

    public static PortfolioDatabaseModule_ProvideComplicationDaoFactory create(PortfolioDatabaseModule module, Provider<DianaCustomizeDatabase> dbProvider) {
        return new PortfolioDatabaseModule_ProvideComplicationDaoFactory(module, dbProvider);
    }

    public static ComplicationDao proxyProvideComplicationDao(PortfolioDatabaseModule instance, DianaCustomizeDatabase db) {
        // Throws a NullPointerException with this message if provideComplicationDao returns null
        // (androidx checkNotNull).
        return Preconditions.checkNotNull(instance.provideComplicationDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }
}
