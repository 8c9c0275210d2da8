/*
 * Dagger factory for the local micro app setting source: get() goes through provideInstance to the
 * static proxy, which calls the module and throws a NullPointerException with the fixed message if
 * it returns null. Each call asks the module again, so with the module shown each get() creates a
 * new local source object.
 */
package com.portfolio.platform.data.legacy.threedotzero;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MicroAppSettingRepositoryModule_ProvideFavoriteMappingSetLocalDataSourceFactory implements Factory<MicroAppSettingDataSource> {
    private final MicroAppSettingRepositoryModule module;

    public MicroAppSettingRepositoryModule_ProvideFavoriteMappingSetLocalDataSourceFactory(MicroAppSettingRepositoryModule module) {
        this.module = module;
    }

    @Override
    public MicroAppSettingDataSource get() {
        return provideInstance(module);
    }

    public static MicroAppSettingDataSource provideInstance(MicroAppSettingRepositoryModule module) {
        return proxyProvideFavoriteMappingSetLocalDataSource(module);
    }

    public static MicroAppSettingRepositoryModule_ProvideFavoriteMappingSetLocalDataSourceFactory create(MicroAppSettingRepositoryModule module) {
        return new MicroAppSettingRepositoryModule_ProvideFavoriteMappingSetLocalDataSourceFactory(module);
    }

    public static MicroAppSettingDataSource proxyProvideFavoriteMappingSetLocalDataSource(MicroAppSettingRepositoryModule instance) {
        return Preconditions.checkNotNull(instance.provideFavoriteMappingSetLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
