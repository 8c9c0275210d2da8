/*
 * Builds DianaNotificationComponent objects for Dagger from three providers: a shared preferences
 * manager, a DND settings database and a notification settings database. create wraps the
 * providers in a factory, and get passes them to the static createDianaNotificationComponent. That
 * method resolves each provider once and calls the component's constructor with the three results.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase;
import com.portfolio.platform.data.source.local.dnd.DNDSettingsDatabase;
import com.portfolio.platform.service.notification.DianaNotificationComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DianaNotificationComponentFactory implements Factory<DianaNotificationComponent> {
    private final Provider<DNDSettingsDatabase> dndSettingsDatabaseProvider;
    private final Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider;
    private final Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    public DianaNotificationComponentFactory(Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider, Provider<DNDSettingsDatabase> dndSettingsDatabaseProvider, Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider) {
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.dndSettingsDatabaseProvider = dndSettingsDatabaseProvider;
        this.notificationSettingsDatabaseProvider = notificationSettingsDatabaseProvider;
    }

    /**
     * Each call resolves the providers again and constructs a new component; this factory caches
     * nothing, so any sharing comes only from the providers' own scoping.
     */
    public DianaNotificationComponent get() {
        return createDianaNotificationComponent(this.mSharedPreferencesManagerProvider, this.dndSettingsDatabaseProvider, this.notificationSettingsDatabaseProvider);
    }

    /**
     * Java evaluates the arguments left to right, so the preferences manager is obtained before
     * either database, and the constructor receives them in that same order.
     */
    public static DianaNotificationComponent createDianaNotificationComponent(Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider, Provider<DNDSettingsDatabase> dndSettingsDatabaseProvider, Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider) {
        return new DianaNotificationComponent(mSharedPreferencesManagerProvider.get(), dndSettingsDatabaseProvider.get(), notificationSettingsDatabaseProvider.get());
    }

    /**
     * Static entry point for wiring code; it behaves exactly like calling the constructor with the
     * same three providers in the same order.
     */
    public static DianaNotificationComponentFactory create(Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider, Provider<DNDSettingsDatabase> dndSettingsDatabaseProvider, Provider<NotificationSettingsDatabase> notificationSettingsDatabaseProvider) {
        return new DianaNotificationComponentFactory(mSharedPreferencesManagerProvider, dndSettingsDatabaseProvider, notificationSettingsDatabaseProvider);
    }
}
