/*
 * Wraps one ComplicationLastSettingDao provider so Dagger can build
 * ComplicationLastSettingRepository on demand. create() is the static way to make the factory.
 * There is no static provideInstance helper, so construction happens only inside get().
 */
package com.portfolio.platform.data.source;

import com.portfolio.platform.data.source.local.diana.ComplicationLastSettingDao;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies ComplicationLastSettingRepository, as WatchAppLastSettingRepository_Factory does its repository: each get()
 * builds a new repository on the DAO the provider gives.
 */
public final class ComplicationLastSettingRepository_Factory implements Factory<ComplicationLastSettingRepository> {
    private final Provider<ComplicationLastSettingDao> daoProvider;

    public ComplicationLastSettingRepository_Factory(Provider<ComplicationLastSettingDao> daoProvider) {
        this.daoProvider = daoProvider;
    }

    @Override
    public ComplicationLastSettingRepository get() {
        // The DAO provider is asked afresh on each call.
        return new ComplicationLastSettingRepository(daoProvider.get());
    }

    public static ComplicationLastSettingRepository_Factory create(Provider<ComplicationLastSettingDao> daoProvider) {
        return new ComplicationLastSettingRepository_Factory(daoProvider);
    }
}
