/*
 * Fills the dependency fields of a NotificationCallsAndMessagesActivity from six Providers
 * captured at construction. injectMembers casts its argument and calls injectFields. injectFields
 * reads each provider once per call and routes five of the values through the static setters of
 * DeviceRepositoryMembersInjector. It then sets the activity's presenter field directly.
 * NotificationContactsActivityMembersInjector uses the same shared setters in the same order for
 * its own activity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages.NotificationCallsAndMessagesActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationCallsAndMessagesActivityMembersInjector implements MembersInjector {
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    /**
     * Supplies the MigrationManager that injectFields hands to injectSettings.
     */
    private Provider<MigrationManager> authTokenProvider;
    /**
     * Supplies the AppSettings that injectFields hands to injectSessionManager.
     */
    private Provider<AppSettings> analyticsProvider;
    private Provider<NotificationCallsAndMessagesPresenter> presenterProvider;
    private Provider<UserRepository> mUserRepositoryProvider;

    public NotificationCallsAndMessagesActivityMembersInjector(Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<MigrationManager> authTokenProvider, Provider<AppSettings> analyticsProvider,
            Provider<NotificationCallsAndMessagesPresenter> presenterProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.authTokenProvider = authTokenProvider;
        this.analyticsProvider = analyticsProvider;
        this.presenterProvider = presenterProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    /**
     * Writes the presenter straight into the activity's presenter field and overwrites any earlier
     * value; no other field is touched.
     */
    public static void injectPresenter(NotificationCallsAndMessagesActivity notificationCallsAndMessagesActivity, NotificationCallsAndMessagesPresenter notificationCallsAndMessagesPresenter) {
        notificationCallsAndMessagesActivity.presenter = notificationCallsAndMessagesPresenter;
    }

    /**
     * The user repository, preferences, device repository, settings and session values are set
     * first, and the presenter comes last. Each Provider.get() may return a fresh or a shared
     * instance, depending on how that provider was bound.
     */
    public void injectFields(NotificationCallsAndMessagesActivity notificationCallsAndMessagesActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(notificationCallsAndMessagesActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(notificationCallsAndMessagesActivity, this.sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(notificationCallsAndMessagesActivity, this.deviceRepositoryProvider.get());
        // authTokenProvider feeds injectSettings; follow the parameter types, not the field names,
        // when rewiring these calls.
        DeviceRepositoryMembersInjector.injectSettings(notificationCallsAndMessagesActivity, this.authTokenProvider.get());
        // analyticsProvider feeds injectSessionManager with its AppSettings value.
        DeviceRepositoryMembersInjector.injectSessionManager(notificationCallsAndMessagesActivity, this.analyticsProvider.get());
        injectPresenter(notificationCallsAndMessagesActivity, this.presenterProvider.get());
    }

    @Override
    public void injectMembers(Object obj) {
        // Throws ClassCastException for any object that is not a
        // NotificationCallsAndMessagesActivity.
        injectFields((NotificationCallsAndMessagesActivity) obj);
    }
}
