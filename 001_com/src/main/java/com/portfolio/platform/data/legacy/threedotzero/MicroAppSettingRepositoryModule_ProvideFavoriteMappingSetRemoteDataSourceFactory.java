/*
 * Dagger factory for the remote micro app setting source. get() resolves the shortcut API service
 * and then the executors from their providers on every call and passes both, with the module, to
 * the static proxy. The proxy turns a null result from the module into a NullPointerException with
 * the fixed message. With the module shown, each get() therefore yields a new remote source.
 */
package com.portfolio.platform.data.legacy.threedotzero;

import com.portfolio.platform.data.source.remote.ShortcutApiService;
import com.solrerio.blesdk.obfuscated.AppExecutors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MicroAppSettingRepositoryModule_ProvideFavoriteMappingSetRemoteDataSourceFactory implements Factory<MicroAppSettingDataSource> {
    private final MicroAppSettingRepositoryModule module;
    private final Provider<ShortcutApiService> shortcutApiServiceProvider;
    private final Provider<AppExecutors> appExecutorsProvider;

    /**
     * The two providers have different type arguments, so mixing them up does not compile.
     */
    public MicroAppSettingRepositoryModule_ProvideFavoriteMappingSetRemoteDataSourceFactory(MicroAppSettingRepositoryModule module, Provider<ShortcutApiService> shortcutApiServiceProvider, Provider<AppExecutors> appExecutorsProvider) {
        this.module = module;
        this.shortcutApiServiceProvider = shortcutApiServiceProvider;
        this.appExecutorsProvider = appExecutorsProvider;
    }

    @Override
    public MicroAppSettingDataSource get() {
        return provideInstance(module, shortcutApiServiceProvider, appExecutorsProvider);
    }

    public static MicroAppSettingDataSource provideInstance(MicroAppSettingRepositoryModule module, Provider<ShortcutApiService> shortcutApiServiceProvider, Provider<AppExecutors> appExecutorsProvider) {
        // Resolves the service before the executors; an exception from either provider propagates
        // before the module is called.
        return proxyProvideFavoriteMappingSetRemoteDataSource(module, shortcutApiServiceProvider.get(), appExecutorsProvider.get());
    }

    public static MicroAppSettingRepositoryModule_ProvideFavoriteMappingSetRemoteDataSourceFactory create(MicroAppSettingRepositoryModule module, Provider<ShortcutApiService> shortcutApiServiceProvider, Provider<AppExecutors> appExecutorsProvider) {
        return new MicroAppSettingRepositoryModule_ProvideFavoriteMappingSetRemoteDataSourceFactory(module, shortcutApiServiceProvider, appExecutorsProvider);
    }

    /**
     * Entry point for callers that already hold the service and the executors.
     */
    public static MicroAppSettingDataSource proxyProvideFavoriteMappingSetRemoteDataSource(MicroAppSettingRepositoryModule instance, ShortcutApiService shortcutApiService, AppExecutors appExecutors) {
        return Preconditions.checkNotNull(instance.provideFavoriteMappingSetRemoteDataSource(shortcutApiService, appExecutors), "Cannot return null from a non-@Nullable @Provides method");
    }
}
