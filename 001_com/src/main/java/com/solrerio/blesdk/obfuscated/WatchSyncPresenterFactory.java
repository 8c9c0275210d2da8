package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new WatchSettingViewModel on every get(). Nothing is cached, so each call fetches fresh
 * values from all eight providers.
 */
public final class WatchSyncPresenterFactory implements Factory<WatchSettingViewModel> {
    private final Provider<PortfolioApp> mAppProvider;
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    private final Provider<ConnectDeviceUseCase> deviceHelperProvider;
    private final Provider<SwitchActiveDeviceUseCase> watchSyncHelperProvider;
    private final Provider<DeviceUseCaseRouter> bleCommandProvider;
    private final Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;
    private final Provider<UnlinkDeviceUseCase> watchSyncDataProvider;
    private final Provider<DeviceSyncUseCase> watchSyncProvider;

    /**
     * Parameter order here differs from the field order. create and newInstance use this same
     * order, which is the WatchSettingViewModel constructor order.
     */
    public WatchSyncPresenterFactory(Provider<DeviceRepository> deviceRepositoryProvider2, Provider<DeviceSyncUseCase> watchSyncProvider2, Provider<UnlinkDeviceUseCase> watchSyncDataProvider2, Provider<DeviceUseCaseRouter> bleCommandProvider2, Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider2, Provider<SwitchActiveDeviceUseCase> watchSyncHelperProvider2, Provider<ConnectDeviceUseCase> deviceHelperProvider2, Provider<PortfolioApp> mAppProvider2) {
        this.deviceRepositoryProvider = deviceRepositoryProvider2;
        this.watchSyncProvider = watchSyncProvider2;
        this.watchSyncDataProvider = watchSyncDataProvider2;
        this.bleCommandProvider = bleCommandProvider2;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider2;
        this.watchSyncHelperProvider = watchSyncHelperProvider2;
        this.deviceHelperProvider = deviceHelperProvider2;
        this.mAppProvider = mAppProvider2;
    }

    @Override
    public WatchSettingViewModel get() {
        return createPresenter();
    }

    /**
     * Uses the providers given at construction. If any of them is null, get() throws
     * NullPointerException.
     */
    public WatchSettingViewModel createPresenter() {
        return newInstance(this.deviceRepositoryProvider, this.watchSyncProvider, this.watchSyncDataProvider, this.bleCommandProvider, this.mSharedPreferencesManagerProvider, this.watchSyncHelperProvider, this.deviceHelperProvider, this.mAppProvider);
    }

    public static WatchSyncPresenterFactory create(Provider<DeviceRepository> deviceRepositoryProvider2, Provider<DeviceSyncUseCase> watchSyncProvider2, Provider<UnlinkDeviceUseCase> watchSyncDataProvider2, Provider<DeviceUseCaseRouter> bleCommandProvider2, Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider2, Provider<SwitchActiveDeviceUseCase> watchSyncHelperProvider2, Provider<ConnectDeviceUseCase> deviceHelperProvider2, Provider<PortfolioApp> mAppProvider2) {
        return new WatchSyncPresenterFactory(deviceRepositoryProvider2, watchSyncProvider2, watchSyncDataProvider2, bleCommandProvider2, mSharedPreferencesManagerProvider2, watchSyncHelperProvider2, deviceHelperProvider2, mAppProvider2);
    }

    /**
     * Calls get() on each provider left to right in argument order, so any provider with side
     * effects runs in that order. All eight types are distinct, so swapping two arguments fails to
     * compile instead of passing the wrong dependency.
     */
    public static WatchSettingViewModel newInstance(Provider<DeviceRepository> deviceRepositoryProvider2, Provider<DeviceSyncUseCase> watchSyncProvider2, Provider<UnlinkDeviceUseCase> watchSyncDataProvider2, Provider<DeviceUseCaseRouter> bleCommandProvider2, Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider2, Provider<SwitchActiveDeviceUseCase> watchSyncHelperProvider2, Provider<ConnectDeviceUseCase> deviceHelperProvider2, Provider<PortfolioApp> mAppProvider2) {
        return new WatchSettingViewModel(deviceRepositoryProvider2.get(), watchSyncProvider2.get(), watchSyncDataProvider2.get(), bleCommandProvider2.get(), mSharedPreferencesManagerProvider2.get(), watchSyncHelperProvider2.get(), deviceHelperProvider2.get(), mAppProvider2.get());
    }
}
