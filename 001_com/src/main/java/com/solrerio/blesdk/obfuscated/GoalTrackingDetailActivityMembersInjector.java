/*
 * Fills the injected fields of a GoalTrackingDetailActivity from six providers that the
 * constructor stores. injectMembers casts its argument and runs injectActivity. injectActivity
 * takes one value from each provider and passes five of them to the static helpers on
 * DeviceRepositoryMembersInjector, then stores the presenter through setPresenter. No provider is
 * read until an injection happens. Every injection calls get again, so two injections may receive
 * different instances if a provider does not hand back the same one.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.details.goaltracking.GoalTrackingDetailActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoalTrackingDetailActivityMembersInjector implements MembersInjector {
    private Provider<GoalTrackingDetailPresenter> presenter;

    /**
     * Writes straight into the activity's goalTrackingPresenter field. The activity lives in
     * another package, so that field has to stay public.
     */
    public static void setPresenter(GoalTrackingDetailActivity goalTrackingDetailActivity, GoalTrackingDetailPresenter goalTrackingDetailPresenter) {
        goalTrackingDetailActivity.goalTrackingPresenter = goalTrackingDetailPresenter;
    }

    /**
     * The five base fields are set before the presenter. Values are matched by type, not by field
     * name: the MigrationManager held in analytics goes to injectSettings, and the AppSettings
     * goes to injectSessionManager.
     */
    public void injectActivity(GoalTrackingDetailActivity goalTrackingDetailActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(goalTrackingDetailActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(goalTrackingDetailActivity, this.preferences.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(goalTrackingDetailActivity, this.deviceRepository.get());
        DeviceRepositoryMembersInjector.injectSettings(goalTrackingDetailActivity, this.analytics.get());
        DeviceRepositoryMembersInjector.injectSessionManager(goalTrackingDetailActivity, this.appSettings.get());
        setPresenter(goalTrackingDetailActivity, this.presenter.get());
    }

    private Provider<AppSettings> appSettings;
    private Provider<MigrationManager> analytics;
    private Provider<DeviceRepository> deviceRepository;
    private Provider<SharedPreferencesManager> preferences;
    private Provider<UserRepository> mUserRepositoryProvider;

    /**
     * Only stores the providers, so a provider that fails does not fail here; it fails later, in
     * injectActivity.
     */
    public GoalTrackingDetailActivityMembersInjector(Provider<GoalTrackingDetailPresenter> presenter,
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

    /**
     * The cast is unchecked, so any instance that is not a GoalTrackingDetailActivity throws
     * ClassCastException.
     */
    @Override
    public void injectMembers(Object instance) {
        injectActivity((GoalTrackingDetailActivity) instance);
    }
}
