/*
 * Fills the dependency fields of a NotificationContactsActivity from six Providers stored by the
 * constructor. injectMembers casts its argument to the activity and calls injectFields.
 * injectFields reads every provider once per call and passes five values through the shared static
 * setters of DeviceRepositoryMembersInjector. It then assigns the contacts presenter itself. The
 * steps mirror NotificationCallsAndMessagesActivityMembersInjector, and only the presenter type
 * differs.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages.contacts.NotificationContactsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationContactsActivityMembersInjector implements MembersInjector {
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    /**
     * Its MigrationManager value is the one passed to injectSettings.
     */
    private Provider<MigrationManager> authTokenProvider;
    /**
     * Its AppSettings value is the one passed to injectSessionManager.
     */
    private Provider<AppSettings> analyticsProvider;
    private Provider<NotificationContactsPresenter> presenterProvider;
    private Provider<UserRepository> mUserRepositoryProvider;

    public NotificationContactsActivityMembersInjector(Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<MigrationManager> authTokenProvider, Provider<AppSettings> analyticsProvider,
            Provider<NotificationContactsPresenter> presenterProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.authTokenProvider = authTokenProvider;
        this.analyticsProvider = analyticsProvider;
        this.presenterProvider = presenterProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    /**
     * Sets the activity's presenter field directly and replaces whatever was there; the parameter
     * holds a NotificationContactsPresenter whatever its name suggests.
     */
    public static void injectPresenter(NotificationContactsActivity notificationContactsActivity, NotificationContactsPresenter notificationSettingsPresenter) {
        notificationContactsActivity.presenter = notificationSettingsPresenter;
    }

    /**
     * The shared fields are filled before the presenter. Each call pulls new values from the
     * providers, so injecting the same activity twice can replace its fields with different
     * instances.
     */
    public void injectFields(NotificationContactsActivity notificationContactsActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(notificationContactsActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(notificationContactsActivity, this.sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(notificationContactsActivity, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(notificationContactsActivity, this.authTokenProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(notificationContactsActivity, this.analyticsProvider.get());
        injectPresenter(notificationContactsActivity, this.presenterProvider.get());
    }

    @Override
    public void injectMembers(Object obj) {
        // A ClassCastException results if the object is not a NotificationContactsActivity.
        injectFields((NotificationContactsActivity) obj);
    }
}
