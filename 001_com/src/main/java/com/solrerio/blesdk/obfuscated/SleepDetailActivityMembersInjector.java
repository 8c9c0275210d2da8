/*
 * Fills the injected fields of a SleepDetailActivity from six providers held since construction.
 * injectMembers casts its argument and runs injectActivity. injectActivity reads each provider
 * once, passes five values to the static DeviceRepositoryMembersInjector helpers, and then stores
 * the SleepDetailPresenter through setPresenter. Every injection calls get again on all six
 * providers.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.details.sleep.SleepDetailActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepDetailActivityMembersInjector implements MembersInjector {
    private Provider<SleepDetailPresenter> presenter;

    /**
     * Assigns the activity's sleepPresenter field directly. The activity lives in another package,
     * so that field must remain public.
     */
    public static void setPresenter(SleepDetailActivity sleepDetailActivity, SleepDetailPresenter sleepDetailPresenter) {
        sleepDetailActivity.sleepPresenter = sleepDetailPresenter;
    }

    /**
     * Routing follows the type, not the field name: the MigrationManager held in analytics goes to
     * injectSettings, and the AppSettings goes to injectSessionManager.
     */
    public void injectActivity(SleepDetailActivity sleepDetailActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(sleepDetailActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(sleepDetailActivity, this.preferences.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(sleepDetailActivity, this.deviceRepository.get());
        DeviceRepositoryMembersInjector.injectSettings(sleepDetailActivity, this.analytics.get());
        DeviceRepositoryMembersInjector.injectSessionManager(sleepDetailActivity, this.appSettings.get());
        setPresenter(sleepDetailActivity, this.presenter.get());
    }

    private Provider<AppSettings> appSettings;
    private Provider<MigrationManager> analytics;
    private Provider<DeviceRepository> deviceRepository;
    private Provider<SharedPreferencesManager> preferences;
    private Provider<UserRepository> mUserRepositoryProvider;

    public SleepDetailActivityMembersInjector(Provider<SleepDetailPresenter> presenter,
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
        // The cast is unchecked, so passing a different type throws ClassCastException.
        injectActivity((SleepDetailActivity) instance);
    }
}
