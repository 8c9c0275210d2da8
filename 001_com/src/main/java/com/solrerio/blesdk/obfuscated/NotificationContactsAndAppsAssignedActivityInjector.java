/*
 * Fills a NotificationContactsAndAppsAssignedActivity from six providers. The constructor keeps
 * the providers. inject draws one value from each provider and passes the user repository, shared
 * preferences manager, device repository, MigrationManager and AppSettings to
 * DeviceRepositoryMembersInjector. It then sets the activity's presenter field. injectMembers is
 * the MembersInjector entry point and delegates to inject, so both routes fill the same fields.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.NotificationContactsAndAppsAssignedActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the activity's injected fields from providers. The fields shared through DeviceRepositoryMembersInjector are
 * set first, and mPresenter last.
 */
public final class NotificationContactsAndAppsAssignedActivityInjector implements MembersInjector<NotificationContactsAndAppsAssignedActivity> {
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;
    private Provider<DeviceRepository> mDeviceRepositoryProvider;
    /**
     * Provides the MigrationManager that inject hands to injectSettings.
     */
    private Provider<MigrationManager> mAuthTokenProvider;
    /**
     * Provides the AppSettings that inject hands to injectSessionManager.
     */
    private Provider<AppSettings> mAnalyticsProvider;
    private Provider<NotificationContactsAndAppsAssignedPresenter> mPresenterProvider;

    /**
     * Only assigns fields; get is not called here, so building the injector produces no
     * dependencies.
     */
    public NotificationContactsAndAppsAssignedActivityInjector(Provider<UserRepository> mUserRepositoryProvider,
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider,
            Provider<DeviceRepository> mDeviceRepositoryProvider, Provider<MigrationManager> mAuthTokenProvider,
            Provider<AppSettings> mAnalyticsProvider,
            Provider<NotificationContactsAndAppsAssignedPresenter> mPresenterProvider) {
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.mDeviceRepositoryProvider = mDeviceRepositoryProvider;
        this.mAuthTokenProvider = mAuthTokenProvider;
        this.mAnalyticsProvider = mAnalyticsProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Invokes get on all six providers in a fixed order on each call, so injecting the same
     * activity again overwrites its fields with whatever the providers return then.
     */
    public void inject(NotificationContactsAndAppsAssignedActivity notificationContactsAndAppsAssignedActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(notificationContactsAndAppsAssignedActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(notificationContactsAndAppsAssignedActivity, this.mSharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(notificationContactsAndAppsAssignedActivity, this.mDeviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(notificationContactsAndAppsAssignedActivity, this.mAuthTokenProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(notificationContactsAndAppsAssignedActivity, this.mAnalyticsProvider.get());
        injectPresenter(notificationContactsAndAppsAssignedActivity, this.mPresenterProvider.get());
    }

    /**
     * Writes the activity's presenter field, not mPresenter as the other activity injectors do;
     * the field must be public because the activity is in another package.
     */
    public static void injectPresenter(NotificationContactsAndAppsAssignedActivity notificationContactsAndAppsAssignedActivity, NotificationContactsAndAppsAssignedPresenter notificationContactsPresenter) {
        notificationContactsAndAppsAssignedActivity.presenter = notificationContactsPresenter;
    }

    @Override
    public void injectMembers(NotificationContactsAndAppsAssignedActivity notificationContactsAndAppsAssignedActivity) {
        inject(notificationContactsAndAppsAssignedActivity);
    }
}
