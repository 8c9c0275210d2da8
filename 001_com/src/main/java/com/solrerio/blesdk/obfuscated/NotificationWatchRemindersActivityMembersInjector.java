/*
 * Fills a NotificationWatchRemindersActivity's fields from six providers when the framework calls
 * injectMembers. Each provider is stored at construction and queried once per injection, so
 * whether instances are shared depends on the providers passed in. Five values are written through
 * static helpers of DeviceRepositoryMembersInjector, and the presenter is written straight into
 * the activity's presenter field.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationwatchreminders.NotificationWatchRemindersActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationWatchRemindersActivityMembersInjector implements MembersInjector {
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private Provider<MigrationManager> alarmsProvider;
    private Provider<AppSettings> remindersProvider;
    private Provider<NotificationWatchRemindersPresenter> presenterProvider;
    private Provider<UserRepository> mUserRepositoryProvider;

    public NotificationWatchRemindersActivityMembersInjector(Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<MigrationManager> alarmsProvider, Provider<AppSettings> remindersProvider,
            Provider<NotificationWatchRemindersPresenter> presenterProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.alarmsProvider = alarmsProvider;
        this.remindersProvider = remindersProvider;
        this.presenterProvider = presenterProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    /**
     * Static, so other generated code can set the presenter without an injector instance; it
     * writes the activity field directly, so that field must stay accessible from this package.
     */
    public static void setPresenter(NotificationWatchRemindersActivity notificationWatchRemindersActivity, NotificationWatchRemindersPresenter notificationWatchRemindersPresenter) {
        notificationWatchRemindersActivity.presenter = notificationWatchRemindersPresenter;
    }

    /**
     * Calls each provider's get in a fixed order: user repository, shared preferences, device
     * repository, alarms, reminders, then presenter. A provider that throws stops injection and
     * leaves the earlier fields already set.
     */
    public void injectFields(NotificationWatchRemindersActivity notificationWatchRemindersActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(notificationWatchRemindersActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(notificationWatchRemindersActivity, this.sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(notificationWatchRemindersActivity, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(notificationWatchRemindersActivity, this.alarmsProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(notificationWatchRemindersActivity, this.remindersProvider.get());
        setPresenter(notificationWatchRemindersActivity, this.presenterProvider.get());
    }

    @Override
    public void injectMembers(Object o) {
        // Unchecked cast, so passing anything other than a NotificationWatchRemindersActivity
        // throws ClassCastException.
        injectFields((NotificationWatchRemindersActivity) o);
    }
}
