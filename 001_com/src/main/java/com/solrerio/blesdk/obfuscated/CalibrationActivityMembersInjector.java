/*
 * Fills a CalibrationActivity from six providers, one value each per call. Five shared
 * dependencies go in through the static setters of DeviceRepositoryMembersInjector, then the
 * calibration presenter goes in through this class's own static setter. injectMembers is the
 * framework entry point and only forwards to injectCalibrationActivity. The class keeps nothing
 * but the provider references handed to its constructor.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.watchsetting.calibration.CalibrationActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalibrationActivityMembersInjector implements MembersInjector<CalibrationActivity> {
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    /**
     * Supplies a MigrationManager, which goes on to injectSettings; go by the type, not the field
     * name.
     */
    private Provider<MigrationManager> appSettingsManagerProvider;
    /**
     * Supplies an AppSettings, which goes on to injectSessionManager.
     */
    private Provider<AppSettings> appAnalyticsProvider;
    private Provider<CalibrationPresenter> calibrationPresenterProvider;

    /**
     * Unlike the other activity injectors, this constructor takes the presenter provider last,
     * after AppSettings. All six provider types are distinct, so a swapped argument fails to
     * compile.
     */
    public CalibrationActivityMembersInjector(Provider<UserRepository> mUserRepositoryProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<MigrationManager> appSettingsManagerProvider, Provider<AppSettings> appAnalyticsProvider,
            Provider<CalibrationPresenter> calibrationPresenterProvider) {
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.appSettingsManagerProvider = appSettingsManagerProvider;
        this.appAnalyticsProvider = appAnalyticsProvider;
        this.calibrationPresenterProvider = calibrationPresenterProvider;
    }


    @Override
    public void injectMembers(CalibrationActivity instance) {
        injectCalibrationActivity(instance);
    }

    /**
     * DeviceRepositoryMembersInjector fields are set first and the presenter last. Every provider is asked again on
     * each call, so repeated injection may swap in new instances.
     */
    public void injectCalibrationActivity(CalibrationActivity instance) {
        DeviceRepositoryMembersInjector.injectUserRepository(instance, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, this.sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(instance, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(instance, this.appSettingsManagerProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(instance, this.appAnalyticsProvider.get());
        CalibrationActivityMembersInjector.setPresenter(instance, this.calibrationPresenterProvider.get());
    }

    /**
     * Static, so a presenter can be set without an injector instance. CalibrationActivity lives in
     * another package, so its mPresenter field has to be public for this write to compile.
     */
    public static void setPresenter(CalibrationActivity instance, CalibrationPresenter calibrationPresenter) {
        instance.mPresenter = calibrationPresenter;
    }
}
