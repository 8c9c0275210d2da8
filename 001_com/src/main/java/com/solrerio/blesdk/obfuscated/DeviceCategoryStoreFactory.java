/*
 * Supplies DeviceCategoryStore by calling AppModule.provideLocationService, whose return value
 * fills this type. Each get() calls it afresh, and the factory keeps only the module.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DeviceCategoryStoreFactory implements Factory<DeviceCategoryStore> {
    private final AppModule appModule;

    public DeviceCategoryStoreFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public DeviceCategoryStore get() {
        return provideDeviceCategoryStore(appModule);
    }

    public static DeviceCategoryStore provideDeviceCategoryStore(AppModule instance) {
        return proxyProvideDeviceCategoryStore(instance);
    }

    public static DeviceCategoryStoreFactory create(AppModule instance) {
        return new DeviceCategoryStoreFactory(instance);
    }

    public static DeviceCategoryStore proxyProvideDeviceCategoryStore(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.provideLocationService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
