/*
 * Builds UpdateFirmwareUseCase instances for dependency injection, resolving the repository and
 * preferences providers only at build time rather than when the factory is created.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an UpdateFirmwareUseCase from a device repository and a SharedPreferencesManager. Each get
 * call makes a new use case.
 */
public final class DeviceSyncFactory implements Factory {
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    private final Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    public DeviceSyncFactory(Provider<DeviceRepository> deviceRepositoryProvider, Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
    }

    /**
     * Calls get on the repository provider, then the preferences provider, and passes both to the
     * constructor in that order; being static, it also serves callers holding providers but no
     * factory.
     */
    public static UpdateFirmwareUseCase newInstance(Provider<DeviceRepository> deviceRepositoryProvider, Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider) {
        return new UpdateFirmwareUseCase((DeviceRepository)deviceRepositoryProvider.get(), (SharedPreferencesManager)mSharedPreferencesManagerProvider.get());
    }

    /**
     * Only wraps the providers; nothing is resolved until get or createUseCase runs.
     */
    public static DeviceSyncFactory create(Provider<DeviceRepository> deviceRepositoryProvider, Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider) {
        return new DeviceSyncFactory(deviceRepositoryProvider, mSharedPreferencesManagerProvider);
    }

    public UpdateFirmwareUseCase createUseCase() {
        return newInstance(this.deviceRepositoryProvider, this.mSharedPreferencesManagerProvider);
    }

    /**
     * Returns Object because Factory is used raw; the value is always an UpdateFirmwareUseCase.
     */
    @Override
    public Object get() {
        return this.createUseCase();
    }
}
