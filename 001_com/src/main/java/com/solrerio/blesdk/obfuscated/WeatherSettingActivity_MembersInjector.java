/*
 * Fills a weather setting activity's injected fields from six providers kept since construction.
 * Five shared base fields go through DeviceRepositoryMembersInjector, then weatherSettingPresenter
 * is set directly. Nothing is fetched in the constructor; each injectMembers call takes fresh
 * values from the providers, so whether the presenter is shared depends on the provider passed in.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.customize.diana.watchapps.detail.weather.WeatherSettingActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the base activity fields through DeviceRepositoryMembersInjector, then sets the presenter. Each provider is
 * asked exactly once per injectMembers call.
 */
public final class WeatherSettingActivity_MembersInjector implements MembersInjector<WeatherSettingActivity> {
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    /**
     * Supplies a MigrationManager, whose value is handed to injectSettings.
     */
    private Provider<MigrationManager> settingsProvider;
    /**
     * Supplies AppSettings, whose value is handed to injectSessionManager.
     */
    private Provider<AppSettings> sessionManagerProvider;
    private Provider<WeatherSettingPresenter> weatherSettingPresenterProvider;
    private Provider<UserRepository> mUserRepositoryProvider;

    public WeatherSettingActivity_MembersInjector(Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<MigrationManager> settingsProvider, Provider<AppSettings> sessionManagerProvider,
            Provider<WeatherSettingPresenter> weatherSettingPresenterProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.settingsProvider = settingsProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.weatherSettingPresenterProvider = weatherSettingPresenterProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    /**
     * Needs no injector instance and overwrites the field, replacing any presenter set earlier.
     */
    public static void injectWeatherSettingPresenter(WeatherSettingActivity weatherSettingActivity, WeatherSettingPresenter weatherSettingPresenter) {
        weatherSettingActivity.weatherSettingPresenter = weatherSettingPresenter;
    }

    @Override
    public void injectMembers(WeatherSettingActivity weatherSettingActivity) {
        // Base fields go in first and the presenter last. A provider that throws leaves every
        // later field, the presenter included, unset.
        DeviceRepositoryMembersInjector.injectUserRepository(weatherSettingActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(weatherSettingActivity, this.sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(weatherSettingActivity, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(weatherSettingActivity, this.settingsProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(weatherSettingActivity, this.sessionManagerProvider.get());
        injectWeatherSettingPresenter(weatherSettingActivity, this.weatherSettingPresenterProvider.get());
    }
}
