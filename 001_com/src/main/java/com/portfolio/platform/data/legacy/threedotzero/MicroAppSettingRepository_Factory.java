/*
 * Dagger factory for the micro app setting repository: each get() resolves the remote source, the
 * local source and the executors from their providers, in that order, and passes them to the
 * constructor, so every call builds a new repository.
 */
package com.portfolio.platform.data.legacy.threedotzero;

import com.solrerio.blesdk.obfuscated.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MicroAppSettingRepository_Factory implements Factory<MicroAppSettingRepository> {
    private final Provider<MicroAppSettingDataSource> remoteDataSourceProvider;
    private final Provider<MicroAppSettingDataSource> localDataSourceProvider;
    private final Provider<AppExecutors> appExecutorsProvider;

    /**
     * The first two providers have the same type, so the remote one must come first and the local
     * one second. Swapping them still compiles, but the repository's clearData would then call the
     * remote source, whose clearData is the empty default, and the phone's table would stay
     * intact.
     */
    public MicroAppSettingRepository_Factory(Provider<MicroAppSettingDataSource> remoteDataSourceProvider, Provider<MicroAppSettingDataSource> localDataSourceProvider, Provider<AppExecutors> appExecutorsProvider) {
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.localDataSourceProvider = localDataSourceProvider;
        this.appExecutorsProvider = appExecutorsProvider;
    }

    @Override
    public MicroAppSettingRepository get() {
        return provideInstance(remoteDataSourceProvider, localDataSourceProvider, appExecutorsProvider);
    }

    public static MicroAppSettingRepository provideInstance(Provider<MicroAppSettingDataSource> remoteDataSourceProvider, Provider<MicroAppSettingDataSource> localDataSourceProvider, Provider<AppExecutors> appExecutorsProvider) {
        return new MicroAppSettingRepository(remoteDataSourceProvider.get(), localDataSourceProvider.get(), appExecutorsProvider.get());
    }

    /**
     * Static counterpart of the constructor, with the same argument order.
     */
    public static MicroAppSettingRepository_Factory create(Provider<MicroAppSettingDataSource> remoteDataSourceProvider, Provider<MicroAppSettingDataSource> localDataSourceProvider, Provider<AppExecutors> appExecutorsProvider) {
        return new MicroAppSettingRepository_Factory(remoteDataSourceProvider, localDataSourceProvider, appExecutorsProvider);
    }
}
