/*
 * Dagger factory for the remote gallery source, which needs the shortcut API service and the
 * executors. get() resolves both through their providers on each call and passes them, with the
 * module, to the static proxy, which calls the module's provide method and turns a null result
 * into a NullPointerException carrying the fixed message. No result is cached, so repeated get()
 * calls ask the providers and the module again.
 */
package com.portfolio.platform.data.legacy.threedotzero;

import com.solrerio.blesdk.obfuscated.AppExecutors;
import dagger.internal.Preconditions;
import com.portfolio.platform.data.source.remote.ShortcutApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MicroAppGalleryRepositoryModule_ProvideGalleryRemoteDataSource$blesdk_productionReleaseFactory
        implements Factory<MicroAppGalleryDataSource> {
    /**
     * The three fields are fixed at construction, and get() reads them on every call.
     */
    private final Provider<AppExecutors> appExecutorsProvider;
    private final MicroAppGalleryRepositoryModule module;
    private final Provider<ShortcutApiService> shortcutApiServiceProvider;

    /**
     * provider supplies the API service and provider2 the executors. Their types differ, so
     * swapping them does not compile.
     */
    public MicroAppGalleryRepositoryModule_ProvideGalleryRemoteDataSource$blesdk_productionReleaseFactory(MicroAppGalleryRepositoryModule microAppGalleryRepositoryModule, Provider<ShortcutApiService> provider, Provider<AppExecutors> provider2) {
        this.module = microAppGalleryRepositoryModule;
        this.shortcutApiServiceProvider = provider;
        this.appExecutorsProvider = provider2;
    }

    /**
     * Delegates with the factory's own fields, so get() and the static provideInstance give the
     * same result for the same providers.
     */
    @Override
    public MicroAppGalleryDataSource get() {
        return provideInstance(this.module, this.shortcutApiServiceProvider, this.appExecutorsProvider);
    }

    public static MicroAppGalleryDataSource provideInstance(MicroAppGalleryRepositoryModule microAppGalleryRepositoryModule, Provider<ShortcutApiService> provider, Provider<AppExecutors> provider2) {
        // Resolves the API service before the executors. Both go straight to the module, which
        // rejects a null for either.
        return proxyProvideGalleryRemoteDataSource$blesdk_productionRelease(microAppGalleryRepositoryModule, provider.get(), provider2.get());
    }

    public static MicroAppGalleryRepositoryModule_ProvideGalleryRemoteDataSource$blesdk_productionReleaseFactory create(MicroAppGalleryRepositoryModule microAppGalleryRepositoryModule, Provider<ShortcutApiService> provider, Provider<AppExecutors> provider2) {
        return new MicroAppGalleryRepositoryModule_ProvideGalleryRemoteDataSource$blesdk_productionReleaseFactory(microAppGalleryRepositoryModule, provider, provider2);
    }

    /**
     * Takes values that are already resolved, so callers that hold the service and executors can
     * skip the providers.
     */
    public static MicroAppGalleryDataSource proxyProvideGalleryRemoteDataSource$blesdk_productionRelease(MicroAppGalleryRepositoryModule instance, ShortcutApiService shortcutApiService, AppExecutors appExecutors) {
        return Preconditions.checkNotNull(instance.provideGalleryRemoteDataSource$blesdk_productionRelease(shortcutApiService, appExecutors), "Cannot return null from a non-@Nullable @Provides method");
    }
}
