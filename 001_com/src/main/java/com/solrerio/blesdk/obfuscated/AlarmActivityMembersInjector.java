/*
 * Dagger members injector that fills the dependencies of an AlarmActivity. It keeps six providers,
 * handed in once through the constructor. injectMembers passes straight to injectAlarmActivity,
 * which calls get() on each provider once per injection. It hands five of the values to static
 * setters on DeviceRepositoryMembersInjector and writes the presenter field itself, last. Until
 * injectMembers has run on an activity, the members it sets hold whatever the activity gave them.
 * Which member a value reaches is fixed by the setter it is passed to, not by the name of the
 * provider field it came from.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.alarm.AlarmActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmActivityMembersInjector implements MembersInjector<AlarmActivity> {
    private Provider<AppSettings> alarmPreferencesProvider;

    private Provider<SharedPreferencesManager> alarmRepositoryProvider;

    private Provider<MigrationManager> alarmHelperProvider;

    private Provider<AlarmPresenter> alarmPresenterProvider;

    private Provider<DeviceRepository> deviceRepositoryProvider;

    private Provider<UserRepository> mUserRepositoryProvider;

    public AlarmActivityMembersInjector(Provider<AppSettings> alarmPreferencesProvider,
            Provider<SharedPreferencesManager> alarmRepositoryProvider,
            Provider<MigrationManager> alarmHelperProvider, Provider<AlarmPresenter> alarmPresenterProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.alarmPreferencesProvider = alarmPreferencesProvider;
        this.alarmRepositoryProvider = alarmRepositoryProvider;
        this.alarmHelperProvider = alarmHelperProvider;
        this.alarmPresenterProvider = alarmPresenterProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    /**
     * Sets the field directly and needs no provider, so it can be called without an injector
     * instance. The presenter passed in is stored as given.
     */
    public static void injectAlarmPresenter(AlarmActivity alarmActivity, AlarmPresenter alarmPresenter) {
        alarmActivity.presenter = alarmPresenter;
    }

    /**
     * Order is user repository, SharedPreferencesManager, device repository, settings, session
     * manager, then presenter. Each value comes from a fresh get() call on its provider at the
     * time of injection.
     */
    public void injectAlarmActivity(AlarmActivity alarmActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(alarmActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(alarmActivity, this.alarmRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(alarmActivity, this.deviceRepositoryProvider.get());
        // The MigrationManager provider feeds injectSettings and the AppSettings provider feeds
        // injectSessionManager, whatever their field names say.
        DeviceRepositoryMembersInjector.injectSettings(alarmActivity, this.alarmHelperProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(alarmActivity, this.alarmPreferencesProvider.get());
        injectAlarmPresenter(alarmActivity, this.alarmPresenterProvider.get());
    }

    @Override
    public void injectMembers(AlarmActivity alarmActivity) {
        injectAlarmActivity(alarmActivity);
    }
}
