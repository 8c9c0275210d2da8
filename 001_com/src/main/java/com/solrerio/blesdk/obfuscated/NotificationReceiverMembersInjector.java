/*
 * Sets the two dependency fields of a NotificationReceiver, either both at once from providers
 * through injectMembers or one at a time through static setters that take ready instances.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.news.notifications.NotificationReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationReceiverMembersInjector implements MembersInjector<NotificationReceiver> {
    private Provider<DeviceUseCaseRouter> deviceSettingFactoryProvider;
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    public NotificationReceiverMembersInjector(Provider<DeviceUseCaseRouter> deviceSettingFactoryProvider,
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider) {
        this.deviceSettingFactoryProvider = deviceSettingFactoryProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
    }

    /**
     * Static setters skip the providers, so the caller decides which instance each field gets.
     */
    public static void setDeviceSettingFactory(NotificationReceiver notificationReceiver, DeviceUseCaseRouter deviceUseCaseRouter) {
        notificationReceiver.deviceSettingFactory = deviceUseCaseRouter;
    }

    public static void setMSharedPreferencesManager(NotificationReceiver notificationReceiver, SharedPreferencesManager sharedPreferencesManager) {
        notificationReceiver.mSharedPreferencesManager = sharedPreferencesManager;
    }

    @Override
    public void injectMembers(NotificationReceiver notificationReceiver) {
        injectFields(notificationReceiver);
    }

    /**
     * Calls get() on each provider per injection, shared preferences first, then the device
     * router; the receiver gets whatever instance each provider hands out.
     */
    public void injectFields(NotificationReceiver notificationReceiver) {
        notificationReceiver.mSharedPreferencesManager = this.mSharedPreferencesManagerProvider.get();
        notificationReceiver.deviceSettingFactory = this.deviceSettingFactoryProvider.get();
    }
}
