/*
 * Fills the config and deviceRepository fields of a DevicePresenter from two Provider instances
 * given at construction, through the dagger MembersInjector interface. injectMembers casts its
 * argument and calls injectAll, which asks each provider for a value at call time and writes it
 * through the static field setters, repository first, then config.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceMembersInjector implements MembersInjector {
    private Provider<SharedPreferencesManager> configProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;

    public DeviceMembersInjector(Provider<SharedPreferencesManager> configProvider,
            Provider<DeviceRepository> deviceRepositoryProvider) {
        this.configProvider = configProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    public static void injectConfig(DevicePresenter devicePresenter, SharedPreferencesManager config) {
        devicePresenter.config = config;
    }

    public static void injectDeviceRepository(DevicePresenter devicePresenter, DeviceRepository deviceRepository) {
        devicePresenter.deviceRepository = deviceRepository;
    }

    public void injectAll(DevicePresenter devicePresenter) {
        injectDeviceRepository(devicePresenter, this.deviceRepositoryProvider.get());
        injectConfig(devicePresenter, this.configProvider.get());
    }

    @Override
    public void injectMembers(Object obj) {
        // Any object that is not a DevicePresenter fails here with ClassCastException.
        injectAll((DevicePresenter) obj);
    }
}
