/*
 * Dagger factory that hands out the local gallery source: get() passes the module to
 * provideInstance, which calls the static proxy, which asks the module and rejects a null result.
 * Nothing is cached here, so each get() returns whatever the module returns on that call.
 */
package com.portfolio.platform.data.legacy.threedotzero;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class MicroAppGalleryRepositoryModule_ProvideGalleryLocalDataSource$blesdk_productionReleaseFactory
        implements Factory<MicroAppGalleryDataSource> {
    /**
     * The module instance that every call goes through; it is set once by the constructor.
     */
    private final MicroAppGalleryRepositoryModule module;

    public MicroAppGalleryRepositoryModule_ProvideGalleryLocalDataSource$blesdk_productionReleaseFactory(MicroAppGalleryRepositoryModule microAppGalleryRepositoryModule) {
        this.module = microAppGalleryRepositoryModule;
    }

    @Override
    public MicroAppGalleryDataSource get() {
        return provideInstance(this.module);
    }

    public static MicroAppGalleryDataSource provideInstance(MicroAppGalleryRepositoryModule microAppGalleryRepositoryModule) {
        return proxyProvideGalleryLocalDataSource$blesdk_productionRelease(microAppGalleryRepositoryModule);
    }

    /**
     * Static counterpart of the constructor, taking the same single module argument.
     */
    public static MicroAppGalleryRepositoryModule_ProvideGalleryLocalDataSource$blesdk_productionReleaseFactory create(MicroAppGalleryRepositoryModule microAppGalleryRepositoryModule) {
        return new MicroAppGalleryRepositoryModule_ProvideGalleryLocalDataSource$blesdk_productionReleaseFactory(microAppGalleryRepositoryModule);
    }

    /**
     * Static entry that bypasses the factory object. The null check turns a null return from the
     * module into an immediate failure with a fixed message.
     */
    public static MicroAppGalleryDataSource proxyProvideGalleryLocalDataSource$blesdk_productionRelease(MicroAppGalleryRepositoryModule instance) {
        return Preconditions.checkNotNull(instance.provideGalleryLocalDataSource$blesdk_productionRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
