/*
 * Fills the two dependency fields of an existing DeviceHelper from providers. injectMembers calls
 * get() on each provider and passes the result to the matching static setter. Other code can also
 * call a setter on its own to set just one field.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.helper.DeviceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceHelper_MembersInjector implements MembersInjector<DeviceHelper> {
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    public DeviceHelper_MembersInjector(Provider<DeviceRepository> deviceRepositoryProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    }

    /**
     * Writes the field directly, so DeviceHelper, which sits in another package, must expose it as
     * public. A null argument is stored as is.
     */
    public static void setDeviceRepository(DeviceHelper deviceHelper, DeviceRepository deviceRepository) {
        deviceHelper.mDeviceRepository = deviceRepository;
    }

    public static void setSharedPreferencesManager(DeviceHelper deviceHelper, SharedPreferencesManager sharedPreferencesManager) {
        deviceHelper.sharedPreferencesManager = sharedPreferencesManager;
    }

    @Override
    public void injectMembers(DeviceHelper deviceHelper) {
        setSharedPreferencesManager(deviceHelper, this.sharedPreferencesManagerProvider.get());
        setDeviceRepository(deviceHelper, this.deviceRepositoryProvider.get());
    }
}
