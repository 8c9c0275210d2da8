package com.portfolio.platform.data.legacy.threedotzero;

import com.solrerio.blesdk.obfuscated.AppExecutors;
import dagger.internal.Preconditions;
import com.portfolio.platform.data.source.remote.ShortcutApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MicroAppGalleryRepositoryModule_ProvideGalleryRemoteDataSource$app_fossilReleaseFactory
        implements Factory<MicroAppGalleryDataSource> {
    private final Provider<AppExecutors> appExecutorsProvider;
    private final MicroAppGalleryRepositoryModule module;
    private final Provider<ShortcutApiService> shortcutApiServiceProvider;

    /**
     * provider supplies the API service and provider2 the executors. Their types differ, so
     * swapping them does not compile.
     */
    public MicroAppGalleryRepositoryModule_ProvideGalleryRemoteDataSource$app_fossilReleaseFactory(MicroAppGalleryRepositoryModule microAppGalleryRepositoryModule, Provider<ShortcutApiService> provider, Provider<AppExecutors> provider2) {
        this.module = microAppGalleryRepositoryModule;
        this.shortcutApiServiceProvider = provider;
        this.appExecutorsProvider = provider2;
    }

    @Override
    public MicroAppGalleryDataSource get() {
        return provideInstance(this.module, this.shortcutApiServiceProvider, this.appExecutorsProvider);
    }

    public static MicroAppGalleryDataSource provideInstance(MicroAppGalleryRepositoryModule microAppGalleryRepositoryModule, Provider<ShortcutApiService> provider, Provider<AppExecutors> provider2) {
        // Resolves the API service before the executors. Both go straight to the module, which
        // rejects a null for either.
        return proxyProvideGalleryRemoteDataSource$app_fossilRelease(microAppGalleryRepositoryModule, provider.get(), provider2.get());
    }

    public static MicroAppGalleryRepositoryModule_ProvideGalleryRemoteDataSource$app_fossilReleaseFactory create(MicroAppGalleryRepositoryModule microAppGalleryRepositoryModule, Provider<ShortcutApiService> provider, Provider<AppExecutors> provider2) {
        return new MicroAppGalleryRepositoryModule_ProvideGalleryRemoteDataSource$app_fossilReleaseFactory(microAppGalleryRepositoryModule, provider, provider2);
    }

    public static MicroAppGalleryDataSource proxyProvideGalleryRemoteDataSource$app_fossilRelease(MicroAppGalleryRepositoryModule instance, ShortcutApiService shortcutApiService, AppExecutors appExecutors) {
        return Preconditions.checkNotNull(instance.provideGalleryRemoteDataSource$app_fossilRelease(shortcutApiService, appExecutors), "Cannot return null from a non-@Nullable @Provides method");
    }
}
