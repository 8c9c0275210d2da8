/*
 * Supplies DeviceDataStore from AppModule.provideDeviceDataStore, calling the module once per
 * get() with no caching in the factory.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DeviceDataStoreFactory implements Factory<DeviceDataStore> {
    private final AppModule appModule;

    public DeviceDataStoreFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public DeviceDataStore get() {
        return provideDeviceDataStore(appModule);
    }

    public static DeviceDataStore provideDeviceDataStore(AppModule instance) {
        return proxyProvideDeviceDataStore(instance);
    }

    public static DeviceDataStoreFactory create(AppModule instance) {
        return new DeviceDataStoreFactory(instance);
    }

    public static DeviceDataStore proxyProvideDeviceDataStore(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.provideDeviceDataStore(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
