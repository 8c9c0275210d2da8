/*
 * Dagger Factory that builds MicroAppGalleryRepository from three providers: two gallery data
 * sources and the executors. get() hands the stored providers to provideInstance, which resolves
 * each one and calls the repository constructor. The static helpers let callers build a factory or
 * a repository directly.
 */
package com.portfolio.platform.data.legacy.threedotzero;

import com.solrerio.blesdk.obfuscated.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MicroAppGalleryRepository_Factory implements Factory<MicroAppGalleryRepository> {
    private final Provider<AppExecutors> mAppExecutorsProvider;
    private final Provider<MicroAppGalleryDataSource> mMicroAppSettingLocalDataSourceProvider;
    private final Provider<MicroAppGalleryDataSource> mMicroAppSettingRemoteDataSourceProvider;

    /**
     * Arguments are stored in order: the first goes to the field named remote, the second to the
     * field named local, the third to executors.
     */
    public MicroAppGalleryRepository_Factory(Provider<MicroAppGalleryDataSource> provider, Provider<MicroAppGalleryDataSource> provider2, Provider<AppExecutors> provider3) {
        this.mMicroAppSettingRemoteDataSourceProvider = provider;
        this.mMicroAppSettingLocalDataSourceProvider = provider2;
        this.mAppExecutorsProvider = provider3;
    }

    @Override
    public MicroAppGalleryRepository get() {
        // No instance is cached, so each get() call builds a new repository.
        return provideInstance(this.mMicroAppSettingRemoteDataSourceProvider, this.mMicroAppSettingLocalDataSourceProvider, this.mAppExecutorsProvider);
    }

    /**
     * Each provider is resolved once per call, in argument order, and the results go straight to
     * the repository constructor in that same order.
     */
    public static MicroAppGalleryRepository provideInstance(Provider<MicroAppGalleryDataSource> provider, Provider<MicroAppGalleryDataSource> provider2, Provider<AppExecutors> provider3) {
        return new MicroAppGalleryRepository(provider.get(), provider2.get(), provider3.get());
    }

    public static MicroAppGalleryRepository_Factory create(Provider<MicroAppGalleryDataSource> provider, Provider<MicroAppGalleryDataSource> provider2, Provider<AppExecutors> provider3) {
        return new MicroAppGalleryRepository_Factory(provider, provider2, provider3);
    }

    /**
     * Builds a repository from ready values without going through any Provider.
     */
    public static MicroAppGalleryRepository newMicroAppGalleryRepository(MicroAppGalleryDataSource microAppGalleryDataSource, MicroAppGalleryDataSource microAppGalleryDataSource2, AppExecutors appExecutors) {
        return new MicroAppGalleryRepository(microAppGalleryDataSource, microAppGalleryDataSource2, appExecutors);
    }
}
