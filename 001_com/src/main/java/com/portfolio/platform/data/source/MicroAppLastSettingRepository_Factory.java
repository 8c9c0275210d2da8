package com.portfolio.platform.data.source;

import com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppLastSettingDao;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies MicroAppLastSettingRepository, as WatchAppLastSettingRepository_Factory does its repository: each get()
 * builds a new repository on the DAO the provider gives.
 */
public final class MicroAppLastSettingRepository_Factory implements Factory<MicroAppLastSettingRepository> {
    private final Provider<MicroAppLastSettingDao> daoProvider;

    public MicroAppLastSettingRepository_Factory(Provider<MicroAppLastSettingDao> daoProvider) {
        this.daoProvider = daoProvider;
    }

    @Override
    public MicroAppLastSettingRepository get() {
        return new MicroAppLastSettingRepository(daoProvider.get());
    }

    public static MicroAppLastSettingRepository_Factory create(Provider<MicroAppLastSettingDao> daoProvider) {
        return new MicroAppLastSettingRepository_Factory(daoProvider);
    }
}
