package com.portfolio.platform.data.legacy.threedotzero;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class MicroAppGalleryRepositoryModule_ProvideGalleryLocalDataSource$app_fossilReleaseFactory
        implements Factory<MicroAppGalleryDataSource> {
    private final MicroAppGalleryRepositoryModule module;

    public MicroAppGalleryRepositoryModule_ProvideGalleryLocalDataSource$app_fossilReleaseFactory(MicroAppGalleryRepositoryModule microAppGalleryRepositoryModule) {
        this.module = microAppGalleryRepositoryModule;
    }

    @Override
    public MicroAppGalleryDataSource get() {
        return provideInstance(this.module);
    }

    public static MicroAppGalleryDataSource provideInstance(MicroAppGalleryRepositoryModule microAppGalleryRepositoryModule) {
        return proxyProvideGalleryLocalDataSource$app_fossilRelease(microAppGalleryRepositoryModule);
    }

    public static MicroAppGalleryRepositoryModule_ProvideGalleryLocalDataSource$app_fossilReleaseFactory create(MicroAppGalleryRepositoryModule microAppGalleryRepositoryModule) {
        return new MicroAppGalleryRepositoryModule_ProvideGalleryLocalDataSource$app_fossilReleaseFactory(microAppGalleryRepositoryModule);
    }

    /**
     * Static entry that bypasses the factory object. The null check turns a null return from the
     * module into an immediate failure with a fixed message.
     */
    public static MicroAppGalleryDataSource proxyProvideGalleryLocalDataSource$app_fossilRelease(MicroAppGalleryRepositoryModule instance) {
        return Preconditions.checkNotNull(instance.provideGalleryLocalDataSource$app_fossilRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
