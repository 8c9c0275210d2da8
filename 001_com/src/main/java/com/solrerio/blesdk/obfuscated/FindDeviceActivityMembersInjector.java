/*
 * Injects a FindDeviceActivity by reading one value from each of six providers on every call. The
 * user repository, shared preferences manager, device repository, MigrationManager and AppSettings
 * go to DeviceRepositoryMembersInjector's static setters in that order. The FindDevicePresenter is
 * written last through setPresenter. Only the provider references are stored.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.watchsetting.finddevice.FindDeviceActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindDeviceActivityMembersInjector implements MembersInjector<FindDeviceActivity> {
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    /**
     * Yields a MigrationManager, handed to injectSettings.
     */
    private Provider<MigrationManager> appSettingsManagerProvider;
    private Provider<FindDevicePresenter> findDevicePresenterProvider;
    /**
     * Yields an AppSettings, handed to injectSessionManager.
     */
    private Provider<AppSettings> appAnalyticsProvider;

    /**
     * Takes the presenter provider before the AppSettings provider, while injection uses
     * AppSettings first. Distinct provider types keep a swapped argument from compiling.
     */
    public FindDeviceActivityMembersInjector(Provider<UserRepository> mUserRepositoryProvider,
                                             Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
                                             Provider<DeviceRepository> deviceRepositoryProvider,
                                             Provider<MigrationManager> appSettingsManagerProvider,
                                             Provider<FindDevicePresenter> findDevicePresenterProvider,
                                             Provider<AppSettings> appAnalyticsProvider) {
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.appSettingsManagerProvider = appSettingsManagerProvider;
        this.findDevicePresenterProvider = findDevicePresenterProvider;
        this.appAnalyticsProvider = appAnalyticsProvider;
    }


    @Override
    public void injectMembers(FindDeviceActivity instance) {
        injectFindDeviceActivity(instance);
    }

    /**
     * DeviceRepositoryMembersInjector fields are set first and the presenter last. Each call asks every provider
     * again, so nothing is reused between injections.
     */
    public void injectFindDeviceActivity(FindDeviceActivity instance) {
        DeviceRepositoryMembersInjector.injectUserRepository(instance, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, this.sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(instance, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(instance, this.appSettingsManagerProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(instance, this.appAnalyticsProvider.get());
        FindDeviceActivityMembersInjector.setPresenter(instance, this.findDevicePresenterProvider.get());
    }

    /**
     * FindDeviceActivity sits in another package, so its mPresenter field must be public for this
     * direct write. Being static, it can also be called without an injector.
     */
    public static void setPresenter(FindDeviceActivity instance, FindDevicePresenter findDevicePresenter) {
        instance.mPresenter = findDevicePresenter;
    }
}
