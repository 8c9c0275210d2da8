/*
 * Fills four dependency fields of a SyncDevicesUseCase from Dagger providers. The constructor
 * stores one provider per dependency. injectMembers delegates to injectDeviceFragment, which takes
 * one value from each provider and writes it through a static setter. Because the setters assign
 * fields directly, they can also be called without an injector instance.
 */
package com.solrerio.blesdk.obfuscated;

import com.evlaria.frameworks.buttonservice.source.FirmwareFileRepository;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.remote.GuestApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceFragmentMembersInjector implements MembersInjector<SyncDevicesUseCase> {
    /**
     * Set once in the constructor. Whether each get returns a fresh or shared object depends on
     * the Dagger binding behind the provider.
     */
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<FirmwareFileRepository> firmwareFileRepositoryProvider;
    private Provider<GuestApiService> guestApiServiceProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    public DeviceFragmentMembersInjector(Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<FirmwareFileRepository> firmwareFileRepositoryProvider,
            Provider<GuestApiService> guestApiServiceProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.firmwareFileRepositoryProvider = firmwareFileRepositoryProvider;
        this.guestApiServiceProvider = guestApiServiceProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    }

    /**
     * Assigns the field directly with no check, so passing null leaves the field null.
     */
    public static void setSharedPreferencesManager(SyncDevicesUseCase syncDevicesUseCase, SharedPreferencesManager sharedPreferencesManager) {
        syncDevicesUseCase.sharedPrefs = sharedPreferencesManager;
    }

    public static void setFirmwareFileRepository(SyncDevicesUseCase syncDevicesUseCase, FirmwareFileRepository firmwareFileRepository) {
        syncDevicesUseCase.firmwareFileRepository = firmwareFileRepository;
    }

    public static void setDeviceRepository(SyncDevicesUseCase syncDevicesUseCase, DeviceRepository deviceRepository) {
        syncDevicesUseCase.deviceRepository = deviceRepository;
    }

    public static void setGuestApiService(SyncDevicesUseCase syncDevicesUseCase, GuestApiService guestApiService) {
        syncDevicesUseCase.guestApiService = guestApiService;
    }

    /**
     * Calls each provider's get exactly once per injection, in this order: device repository,
     * shared preferences, guest API service, firmware file repository.
     */
    public void injectDeviceFragment(SyncDevicesUseCase syncDevicesUseCase) {
        setDeviceRepository(syncDevicesUseCase, this.deviceRepositoryProvider.get());
        setSharedPreferencesManager(syncDevicesUseCase, this.sharedPreferencesManagerProvider.get());
        setGuestApiService(syncDevicesUseCase, this.guestApiServiceProvider.get());
        setFirmwareFileRepository(syncDevicesUseCase, this.firmwareFileRepositoryProvider.get());
    }

    /**
     * Dagger's MembersInjector entry point, which only forwards to injectDeviceFragment.
     */
    @Override
    public void injectMembers(SyncDevicesUseCase syncDevicesUseCase) {
        injectDeviceFragment(syncDevicesUseCase);
    }
}
