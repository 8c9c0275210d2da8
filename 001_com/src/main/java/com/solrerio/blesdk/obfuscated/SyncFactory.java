/*
 * Builds UpdateFirmwareUseCase instances for dependency injection from a device repository
 * provider and a SharedPreferencesManager provider, calling both providers on each get.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncFactory implements Factory {
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    private final Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    public SyncFactory(Provider<DeviceRepository> deviceRepositoryProvider, Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
    }

    /**
     * Resolves the repository first, then the preferences manager, matching the constructor's
     * parameter order.
     */
    public static UpdateFirmwareUseCase newInstance(Provider<DeviceRepository> deviceRepositoryProvider, Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider) {
        return new UpdateFirmwareUseCase((DeviceRepository)deviceRepositoryProvider.get(), (SharedPreferencesManager)mSharedPreferencesManagerProvider.get());
    }

    /**
     * Stores the providers without resolving them.
     */
    public static SyncFactory create(Provider<DeviceRepository> deviceRepositoryProvider, Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider) {
        return new SyncFactory(deviceRepositoryProvider, mSharedPreferencesManagerProvider);
    }

    /**
     * Each call yields a new use case; its dependencies are whatever the providers return at that
     * moment.
     */
    public UpdateFirmwareUseCase createUseCase() {
        return newInstance(this.deviceRepositoryProvider, this.mSharedPreferencesManagerProvider);
    }

    @Override
    public Object get() {
        return this.createUseCase();
    }
}
