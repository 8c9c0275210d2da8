/*
 * Fills the two dependency fields of a NotificationSetup for Dagger. injectMembers casts its
 * argument and hands it to injectNotificationSetup, which takes one value from each stored
 * Provider and writes it through the static setters, notification component first and preferences
 * manager second. NotificationFactory calls the same static setters, so a newly built instance
 * gets its fields set the same way as an existing one.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.service.notification.DianaNotificationComponent;

import dagger.MembersInjector;

public final class ComponentMembersInjector implements MembersInjector {

    private javax.inject.Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    private javax.inject.Provider<DianaNotificationComponent> dianaNotificationComponentProvider;

    public ComponentMembersInjector(javax.inject.Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
            javax.inject.Provider<DianaNotificationComponent> dianaNotificationComponentProvider) {
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.dianaNotificationComponentProvider = dianaNotificationComponentProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // The raw MembersInjector type gives no compile-time check, so any object other than a
        // NotificationSetup makes this cast throw ClassCastException.
        injectNotificationSetup((NotificationSetup) instance);
    }

    public static void injectSharedPreferencesManager(NotificationSetup instance,
            SharedPreferencesManager sharedPreferencesManager) {
        instance.sharedPreferencesManager = sharedPreferencesManager;
    }

    public static void injectDianaNotificationComponent(NotificationSetup instance,
            DianaNotificationComponent dianaNotificationComponent) {
        instance.dianaNotificationComponent = dianaNotificationComponent;
    }

    public void injectNotificationSetup(NotificationSetup instance) {
        // The providers are asked again on every call, so whether instances share one object or
        // get fresh ones depends on how each provider is scoped.
        injectDianaNotificationComponent(instance, dianaNotificationComponentProvider.get());
        injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    }
}
