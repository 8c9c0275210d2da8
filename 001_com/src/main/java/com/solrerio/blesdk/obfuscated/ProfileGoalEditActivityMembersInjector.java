/*
 * Fills six fields of a ProfileGoalEditActivity. The constructor stores one provider per
 * dependency. injectActivity, reached from injectMembers, asks each provider once in a fixed order
 * and passes the results to DeviceRepositoryMembersInjector's setters for the five shared fields.
 * It then assigns the goal-edit presenter directly through injectPresenter. The providers are
 * queried on every injection, so repeated calls can hand the activity different objects when a
 * provider does not reuse instances.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.profile.goal.ProfileGoalEditActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileGoalEditActivityMembersInjector implements MembersInjector<ProfileGoalEditActivity> {
    /**
     * Static setter that writes the presenter field directly, usable without an injector instance.
     */
    public static void injectPresenter(ProfileGoalEditActivity instance, ProfileGoalEditPresenter presenter) {
        instance.presenter = presenter;
    }

    private Provider<UserRepository> userRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    /**
     * Supplies the MigrationManager passed to injectSettings.
     */
    private Provider<MigrationManager> settingsProvider;
    /**
     * Supplies the AppSettings passed to injectSessionManager.
     */
    private Provider<AppSettings> sessionManagerProvider;
    private Provider<ProfileGoalEditPresenter> presenterProvider;

    public ProfileGoalEditActivityMembersInjector(Provider<UserRepository> userRepositoryProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<DeviceRepository> deviceRepositoryProvider, Provider<MigrationManager> settingsProvider,
            Provider<AppSettings> sessionManagerProvider, Provider<ProfileGoalEditPresenter> presenterProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    public void injectActivity(ProfileGoalEditActivity instance) {
        DeviceRepositoryMembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(instance, settingsProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
        // The presenter is assigned last, after the five shared fields.
        injectPresenter(instance, presenterProvider.get());
    }

    @Override
    public void injectMembers(ProfileGoalEditActivity instance) {
        injectActivity(instance);
    }
}
