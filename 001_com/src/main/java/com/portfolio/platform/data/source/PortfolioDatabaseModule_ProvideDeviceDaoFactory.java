/*
 * Gives Dagger a DeviceDao from the module's provideDeviceDao, fed with a DeviceDatabase from
 * dbProvider. get() and the static provideInstance follow the same chain, and the proxy rejects a
 * null DAO. Nothing is stored besides the module and the provider.
 */
package com.portfolio.platform.data.source;

import androidx.core.util.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a DeviceDao from PortfolioDatabaseModule.provideDeviceDao, in the generated shape of its neighbours.
 */
public final class PortfolioDatabaseModule_ProvideDeviceDaoFactory implements Factory<DeviceDao> {
    private final PortfolioDatabaseModule module;
    private final Provider<DeviceDatabase> dbProvider;

    public PortfolioDatabaseModule_ProvideDeviceDaoFactory(PortfolioDatabaseModule module, Provider<DeviceDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public DeviceDao get() {
        return provideInstance(module, dbProvider);
    }

    public static DeviceDao provideInstance(PortfolioDatabaseModule module, Provider<DeviceDatabase> dbProvider) {
        // The DeviceDatabase is pulled on each call, so the DAO comes from whatever database the
        // provider gives at that moment.
        return proxyProvideDeviceDao(module, dbProvider.get());
    }

    public static PortfolioDatabaseModule_ProvideDeviceDaoFactory create(PortfolioDatabaseModule module, Provider<DeviceDatabase> dbProvider) {
        return new PortfolioDatabaseModule_ProvideDeviceDaoFactory(module, dbProvider);
    }

    public static DeviceDao proxyProvideDeviceDao(PortfolioDatabaseModule instance, DeviceDatabase db) {
        // Throws a NullPointerException with this message on a null DAO.
        return Preconditions.checkNotNull(instance.provideDeviceDao(db), "Cannot return null from a non-@Nullable @Provides method");
    }
}
