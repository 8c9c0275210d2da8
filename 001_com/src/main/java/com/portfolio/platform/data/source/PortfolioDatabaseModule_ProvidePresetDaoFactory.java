/*
 * Supplies a HybridPresetDao by passing the HybridCustomizeDatabase from dbProvider to
 * PortfolioDatabaseModule.providePresetDao. get() forwards to provideInstance, which resolves the
 * database and calls proxyProvidePresetDao.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.hybrid.microapp.HybridCustomizeDatabase;
import com.portfolio.platform.data.source.local.hybrid.microapp.HybridPresetDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioDatabaseModule_ProvidePresetDaoFactory implements Factory<HybridPresetDao> {
    private final PortfolioDatabaseModule module;
    private final Provider<HybridCustomizeDatabase> dbProvider;

    public PortfolioDatabaseModule_ProvidePresetDaoFactory(PortfolioDatabaseModule module, Provider<HybridCustomizeDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * Each call resolves dbProvider again and reaches the module method; this factory caches
     * nothing.
     */
    @Override
    public HybridPresetDao get() {
        return provideInstance(module, dbProvider);
    }

    public static HybridPresetDao provideInstance(PortfolioDatabaseModule module, Provider<HybridCustomizeDatabase> dbProvider) {
        return proxyProvidePresetDao(module, dbProvider.get());
    }

    /**
     * checkNotNull turns a null DAO into a NullPointerException carrying the message below, so
     * injection fails at the point of request.
     */
    public static HybridPresetDao proxyProvidePresetDao(PortfolioDatabaseModule instance, HybridCustomizeDatabase db) {
        return Preconditions.checkNotNull(instance.providePresetDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Captures the module and provider without resolving either.
     */
    public static PortfolioDatabaseModule_ProvidePresetDaoFactory create(PortfolioDatabaseModule module, Provider<HybridCustomizeDatabase> dbProvider) {
        return new PortfolioDatabaseModule_ProvidePresetDaoFactory(module, dbProvider);
    }

}
