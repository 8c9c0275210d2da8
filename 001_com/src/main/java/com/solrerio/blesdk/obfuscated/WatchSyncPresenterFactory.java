/*
 * Creates WatchSettingViewModel instances from six providers, one per constructor argument. get()
 * and createPresenter() go through the static newInstance, which calls each provider once and
 * passes the results straight to the view-model constructor. create() is a static way to build the
 * factory itself. The factory keeps only its final provider references, so it holds no per-call
 * state.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new WatchSettingViewModel on every get(). Nothing is cached, so each call fetches fresh
 * values from all six providers.
 */
public final class WatchSyncPresenterFactory implements Factory<WatchSettingViewModel> {
    /**
     * Read each field by its type: deviceHelperProvider supplies ConnectDeviceUseCase,
     * watchSyncHelperProvider supplies SwitchActiveDeviceUseCase and watchSyncDataProvider
     * supplies UnlinkDeviceUseCase.
     */
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    private final Provider<ConnectDeviceUseCase> deviceHelperProvider;
    private final Provider<SwitchActiveDeviceUseCase> watchSyncHelperProvider;
    private final Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;
    private final Provider<UnlinkDeviceUseCase> watchSyncDataProvider;
    private final Provider<UpdateVibrationLevelUseCase> vibrationLevelProvider;

    /**
     * Parameters follow the view-model constructor order, not the field declaration order.
     */
    public WatchSyncPresenterFactory(Provider<DeviceRepository> deviceRepositoryProvider2, Provider<UnlinkDeviceUseCase> watchSyncDataProvider2, Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider2, Provider<SwitchActiveDeviceUseCase> watchSyncHelperProvider2, Provider<ConnectDeviceUseCase> deviceHelperProvider2, Provider<UpdateVibrationLevelUseCase> vibrationLevelProvider2) {
        this.deviceRepositoryProvider = deviceRepositoryProvider2;
        this.watchSyncDataProvider = watchSyncDataProvider2;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider2;
        this.watchSyncHelperProvider = watchSyncHelperProvider2;
        this.deviceHelperProvider = deviceHelperProvider2;
        this.vibrationLevelProvider = vibrationLevelProvider2;
    }

    @Override
    public WatchSettingViewModel get() {
        return createPresenter();
    }

    /**
     * Passes the fields back in that same constructor order.
     */
    public WatchSettingViewModel createPresenter() {
        return newInstance(this.deviceRepositoryProvider, this.watchSyncDataProvider, this.mSharedPreferencesManagerProvider, this.watchSyncHelperProvider, this.deviceHelperProvider, this.vibrationLevelProvider);
    }

    /**
     * Equivalent to calling the constructor; it adds no caching or checks.
     */
    public static WatchSyncPresenterFactory create(Provider<DeviceRepository> deviceRepositoryProvider2, Provider<UnlinkDeviceUseCase> watchSyncDataProvider2, Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider2, Provider<SwitchActiveDeviceUseCase> watchSyncHelperProvider2, Provider<ConnectDeviceUseCase> deviceHelperProvider2, Provider<UpdateVibrationLevelUseCase> vibrationLevelProvider2) {
        return new WatchSyncPresenterFactory(deviceRepositoryProvider2, watchSyncDataProvider2, mSharedPreferencesManagerProvider2, watchSyncHelperProvider2, deviceHelperProvider2, vibrationLevelProvider2);
    }

    /**
     * Calls get() on each provider left to right in argument order, so any provider with side
     * effects runs in that order. All six types are distinct, so swapping two arguments fails to
     * compile instead of passing the wrong dependency.
     */
    public static WatchSettingViewModel newInstance(Provider<DeviceRepository> deviceRepositoryProvider2, Provider<UnlinkDeviceUseCase> watchSyncDataProvider2, Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider2, Provider<SwitchActiveDeviceUseCase> watchSyncHelperProvider2, Provider<ConnectDeviceUseCase> deviceHelperProvider2, Provider<UpdateVibrationLevelUseCase> vibrationLevelProvider2) {
        // Unlike CalibrationPresenterFactory, no member-injection step follows construction, so
        // the instance is returned as built.
        return new WatchSettingViewModel(deviceRepositoryProvider2.get(), watchSyncDataProvider2.get(), mSharedPreferencesManagerProvider2.get(), watchSyncHelperProvider2.get(), deviceHelperProvider2.get(), vibrationLevelProvider2.get());
    }
}
