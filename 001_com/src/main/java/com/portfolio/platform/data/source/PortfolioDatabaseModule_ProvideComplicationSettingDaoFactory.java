/*
 * Turns PortfolioDatabaseModule.provideComplicationSettingDao into a Factory that yields a
 * ComplicationLastSettingDao. On each get(), the DianaCustomizeDatabase provider is resolved
 * first. The stored module then builds the DAO from it, and a null result is rejected before
 * anything is returned.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import com.portfolio.platform.data.source.local.diana.ComplicationLastSettingDao;
import com.portfolio.platform.data.source.local.diana.DianaCustomizeDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a ComplicationLastSettingDao from PortfolioDatabaseModule.provideComplicationSettingDao, in the generated shape of its neighbours.
 */
public final class PortfolioDatabaseModule_ProvideComplicationSettingDaoFactory implements Factory<ComplicationLastSettingDao> {
    private final PortfolioDatabaseModule module;
    /**
     * Resolved on each get(); the module field is reused as is.
     */
    private final Provider<DianaCustomizeDatabase> dbProvider;

    public PortfolioDatabaseModule_ProvideComplicationSettingDaoFactory(PortfolioDatabaseModule module, Provider<DianaCustomizeDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public ComplicationLastSettingDao get() {
        return provideInstance(module, dbProvider);
    }

    public static ComplicationLastSettingDao provideInstance(PortfolioDatabaseModule module, Provider<DianaCustomizeDatabase> dbProvider) {
        // If the database provider throws, the module method is never invoked and no DAO comes
        // back.
        return proxyProvideComplicationSettingDao(module, dbProvider.get());
    }

    public static PortfolioDatabaseModule_ProvideComplicationSettingDaoFactory create(PortfolioDatabaseModule module, Provider<DianaCustomizeDatabase> dbProvider) {
        return new PortfolioDatabaseModule_ProvideComplicationSettingDaoFactory(module, dbProvider);
    }

    public static ComplicationLastSettingDao proxyProvideComplicationSettingDao(PortfolioDatabaseModule instance, DianaCustomizeDatabase db) {
        // The androidx checkNotNull raises a NullPointerException with this message on a null DAO,
        // so callers may rely on a non-null value.
        return Preconditions.checkNotNull(instance.provideComplicationSettingDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }
}
