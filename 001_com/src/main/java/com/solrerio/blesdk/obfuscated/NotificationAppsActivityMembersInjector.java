/*
 * Fills a NotificationAppsActivity's injected members from six providers. injectMembers calls
 * injectFields, which calls each provider's get() once. Five of the values go to static setters on
 * DeviceRepositoryMembersInjector. The last one, the presenter, is written through this class's
 * setPresenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.uirenew.home.alerts.diana.details.notificationapps.NotificationAppsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationAppsActivityMembersInjector implements MembersInjector<NotificationAppsActivity> {
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<SharedPreferencesManager> sharedPreferencesProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    /**
     * appDataProvider yields a MigrationManager, which goes to injectSettings.
     * notificationProvider yields an AppSettings, which goes to injectSessionManager. Go by these
     * types, not the field names, when rewiring.
     */
    private Provider<MigrationManager> appDataProvider;
    private Provider<AppSettings> notificationProvider;
    private Provider<NotificationAppsPresenter> presenterProvider;

    public NotificationAppsActivityMembersInjector(Provider<UserRepository> userRepositoryProvider,
            Provider<SharedPreferencesManager> sharedPreferencesProvider,
            Provider<DeviceRepository> deviceRepositoryProvider, Provider<MigrationManager> appDataProvider,
            Provider<AppSettings> notificationProvider, Provider<NotificationAppsPresenter> presenterProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.appDataProvider = appDataProvider;
        this.notificationProvider = notificationProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(NotificationAppsActivity instance) {
        injectFields(instance);
    }

    public void injectFields(NotificationAppsActivity instance) {
        // Setters run in this order, with the presenter last. Every provider is asked again on
        // each injection, so this class reuses nothing from an earlier injection.
        DeviceRepositoryMembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesProvider.get());
        DeviceRepositoryMembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
        DeviceRepositoryMembersInjector.injectSettings(instance, appDataProvider.get());
        DeviceRepositoryMembersInjector.injectSessionManager(instance, notificationProvider.get());
        setPresenter(instance, presenterProvider.get());
    }

    /**
     * Writes straight to the activity's presenter field, replacing any presenter set earlier.
     */
    public static void setPresenter(NotificationAppsActivity instance, NotificationAppsPresenter presenter) {
        instance.presenter = presenter;
    }
}
