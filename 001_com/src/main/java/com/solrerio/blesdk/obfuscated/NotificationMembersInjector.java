/*
 * Dagger members injector for NotificationService. It works like ComponentMembersInjector but
 * writes the service's mSharedPreferencesManager and dianaNotificationComponent fields.
 * injectMembers casts its argument and delegates to injectNotificationService, which takes one
 * value from each provider and writes it through the static setters, which generated code can also
 * call directly.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.service.notification.DianaNotificationComponent;

import dagger.MembersInjector;

public final class NotificationMembersInjector implements MembersInjector {

    private javax.inject.Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    private javax.inject.Provider<DianaNotificationComponent> dianaNotificationComponentProvider;

    public NotificationMembersInjector(
            javax.inject.Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider,
            javax.inject.Provider<DianaNotificationComponent> dianaNotificationComponentProvider) {
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.dianaNotificationComponentProvider = dianaNotificationComponentProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // The raw interface allows any object here, and anything that is not a NotificationService
        // fails the cast with ClassCastException.
        injectNotificationService((NotificationService) instance);
    }

    public static void injectSharedPreferencesManager(NotificationService instance,
            SharedPreferencesManager sharedPreferencesManager) {
        instance.mSharedPreferencesManager = sharedPreferencesManager;
    }

    public static void injectDianaNotificationComponent(NotificationService instance,
            DianaNotificationComponent dianaNotificationComponent) {
        instance.dianaNotificationComponent = dianaNotificationComponent;
    }

    public void injectNotificationService(NotificationService instance) {
        // Each injection asks both providers again, so the scope of each provider decides whether
        // services share the same instances.
        injectDianaNotificationComponent(instance, dianaNotificationComponentProvider.get());
        injectSharedPreferencesManager(instance, mSharedPreferencesManagerProvider.get());
    }
}
