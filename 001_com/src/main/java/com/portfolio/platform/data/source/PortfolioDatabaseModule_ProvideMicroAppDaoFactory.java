/*
 * Supplies a MicroAppDao via PortfolioDatabaseModule.provideMicroAppDao, using the
 * HybridCustomizeDatabase obtained through dbProvider. get() forwards to provideInstance, which
 * resolves the database and calls proxyProvideMicroAppDao.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.hybrid.microapp.HybridCustomizeDatabase;
import com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideMicroAppDaoFactory implements Factory<MicroAppDao> {
    private final PortfolioDatabaseModule module;
    /**
     * Shares its database type with the MicroAppLastSettingDao and HybridPresetDao factories,
     * which take the same HybridCustomizeDatabase provider type.
     */
    private final Provider<HybridCustomizeDatabase> dbProvider;

    public PortfolioDatabaseModule_ProvideMicroAppDaoFactory(PortfolioDatabaseModule module, Provider<HybridCustomizeDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public MicroAppDao get() {
        return provideInstance(module, dbProvider);
    }

    public static MicroAppDao provideInstance(PortfolioDatabaseModule module, Provider<HybridCustomizeDatabase> dbProvider) {
        return proxyProvideMicroAppDao(module, dbProvider.get());
    }

    /**
     * checkNotNull rejects a null DAO with a NullPointerException carrying this message, so the
     * failure shows where the DAO is requested.
     */
    public static MicroAppDao proxyProvideMicroAppDao(PortfolioDatabaseModule instance, HybridCustomizeDatabase db) {
        return Preconditions.checkNotNull(instance.provideMicroAppDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only captures the module and provider; the database is not touched until get().
     */
    public static PortfolioDatabaseModule_ProvideMicroAppDaoFactory create(PortfolioDatabaseModule module, Provider<HybridCustomizeDatabase> dbProvider) {
        return new PortfolioDatabaseModule_ProvideMicroAppDaoFactory(module, dbProvider);
    }

}
