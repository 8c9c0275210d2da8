/*
 * Fills the injected fields of a HeartRateDetailActivity from six providers. injectMembers casts
 * its argument and runs injectActivity. injectActivity reads each provider once, passes five
 * values to the static DeviceRepositoryMembersInjector helpers, and finally stores the
 * HeartRatePresenter through setPresenter. The providers are held from construction and read only
 * when an injection happens, so a new get occurs on every injection.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.details.heartrate.HeartRateDetailActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeartRateDetailActivityMembersInjector implements MembersInjector {
    private Provider<HeartRatePresenter> presenter;

    /**
     * Assigns the activity's heartRatePresenter field directly. The activity is in another
     * package, so that field must stay public.
     */
    public static void setPresenter(HeartRateDetailActivity heartRateDetailActivity, HeartRatePresenter heartRatePresenter) {
        heartRateDetailActivity.heartRatePresenter = heartRatePresenter;
    }

    /**
     * Values are routed by type: the MigrationManager held in analytics goes to injectSettings,
     * and the AppSettings goes to injectSessionManager. The presenter is set last.
     */
    public void injectActivity(HeartRateDetailActivity heartRateDetailActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(heartRateDetailActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(heartRateDetailActivity, this.preferences.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(heartRateDetailActivity, this.deviceRepository.get());
        DeviceRepositoryMembersInjector.injectSettings(heartRateDetailActivity, this.analytics.get());
        DeviceRepositoryMembersInjector.injectSessionManager(heartRateDetailActivity, this.appSettings.get());
        setPresenter(heartRateDetailActivity, this.presenter.get());
    }

    private Provider<AppSettings> appSettings;
    private Provider<MigrationManager> analytics;
    private Provider<DeviceRepository> deviceRepository;
    private Provider<SharedPreferencesManager> preferences;
    private Provider<UserRepository> mUserRepositoryProvider;

    public HeartRateDetailActivityMembersInjector(Provider<HeartRatePresenter> presenter,
            Provider<AppSettings> appSettings, Provider<MigrationManager> analytics,
            Provider<DeviceRepository> deviceRepository, Provider<SharedPreferencesManager> preferences,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.presenter = presenter;
        this.appSettings = appSettings;
        this.analytics = analytics;
        this.deviceRepository = deviceRepository;
        this.preferences = preferences;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // The cast is unchecked; any other type throws ClassCastException.
        injectActivity((HeartRateDetailActivity) instance);
    }
}
