/*
 * Supplies a MicroAppLastSettingDao by passing the HybridCustomizeDatabase from dbProvider to
 * PortfolioDatabaseModule.provideMicroAppLastSettingDao. get() forwards to the static pair of
 * provideInstance and proxyProvideMicroAppLastSettingDao.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.hybrid.microapp.HybridCustomizeDatabase;
import com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppLastSettingDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvideMicroAppLastSettingDaoFactory implements Factory<MicroAppLastSettingDao> {
    private final PortfolioDatabaseModule module;
    private final Provider<HybridCustomizeDatabase> dbProvider;

    public PortfolioDatabaseModule_ProvideMicroAppLastSettingDaoFactory(PortfolioDatabaseModule module, Provider<HybridCustomizeDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * Runs the full chain on each call: resolve the database, call the module, check the result;
     * nothing is cached between calls.
     */
    @Override
    public MicroAppLastSettingDao get() {
        return provideInstance(module, dbProvider);
    }

    public static MicroAppLastSettingDao provideInstance(PortfolioDatabaseModule module, Provider<HybridCustomizeDatabase> dbProvider) {
        return proxyProvideMicroAppLastSettingDao(module, dbProvider.get());
    }

    /**
     * Usable without a provider when a database is already in hand; a null DAO throws a
     * NullPointerException with the message below.
     */
    public static MicroAppLastSettingDao proxyProvideMicroAppLastSettingDao(PortfolioDatabaseModule instance, HybridCustomizeDatabase db) {
        return Preconditions.checkNotNull(instance.provideMicroAppLastSettingDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores its arguments and defers all resolution to get().
     */
    public static PortfolioDatabaseModule_ProvideMicroAppLastSettingDaoFactory create(PortfolioDatabaseModule module, Provider<HybridCustomizeDatabase> dbProvider) {
        return new PortfolioDatabaseModule_ProvideMicroAppLastSettingDaoFactory(module, dbProvider);
    }

}
