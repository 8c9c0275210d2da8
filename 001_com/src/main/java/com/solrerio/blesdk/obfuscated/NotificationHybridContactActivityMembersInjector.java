/*
 * Fills a contact activity's dependencies after it is created. Each of the six providers is read
 * once per injectMembers call. Five values go through DeviceRepositoryMembersInjector's setters,
 * and the presenter is assigned last.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.alerts.hybrid.details.contact.NotificationHybridContactActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationHybridContactActivityMembersInjector implements MembersInjector {
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    /**
     * Supplies the MigrationManager handed to injectSettings.
     */
    private Provider<MigrationManager> userSettingsDatabaseProvider;
    /**
     * Supplies the AppSettings handed to injectSessionManager.
     */
    private Provider<AppSettings> mContactGroupRepositoryProvider;
    private Provider<NotificationHybridContactPresenter> presenterProvider;
    private Provider<UserRepository> mUserRepositoryProvider;

    public NotificationHybridContactActivityMembersInjector(Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            Provider<MigrationManager> userSettingsDatabaseProvider,
            Provider<AppSettings> mContactGroupRepositoryProvider,
            Provider<NotificationHybridContactPresenter> presenterProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.userSettingsDatabaseProvider = userSettingsDatabaseProvider;
        this.mContactGroupRepositoryProvider = mContactGroupRepositoryProvider;
        this.presenterProvider = presenterProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    /**
     * Writes the presenter straight into the activity's field, with no null check.
     */
    public static void injectPresenter(NotificationHybridContactActivity notificationHybridContactActivity, NotificationHybridContactPresenter notificationHybridContactPresenter) {
        notificationHybridContactActivity.presenter = notificationHybridContactPresenter;
    }

    /**
     * Fresh provider values are fetched on each call, so injecting twice may assign different
     * instances if the providers are not scoped.
     */
    public void injectMembers(NotificationHybridContactActivity notificationHybridContactActivity) {
        DeviceRepositoryMembersInjector.injectUserRepository(notificationHybridContactActivity, this.mUserRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(notificationHybridContactActivity, this.sharedPreferencesManagerProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(notificationHybridContactActivity, this.deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(notificationHybridContactActivity, this.userSettingsDatabaseProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(notificationHybridContactActivity, this.mContactGroupRepositoryProvider.get());
        injectPresenter(notificationHybridContactActivity, this.presenterProvider.get());
    }

    @Override
    public void injectMembers(Object o) {
        // Passing anything other than a NotificationHybridContactActivity throws
        // ClassCastException at this cast.
        injectMembers((NotificationHybridContactActivity) o);
    }
}
