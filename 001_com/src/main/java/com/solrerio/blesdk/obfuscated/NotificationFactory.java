/*
 * Dagger factory that builds NotificationSetup instances with both dependency fields filled. get
 * and createNotificationSetup both route to the static newNotificationSetup, which constructs the
 * object and fills it through ComponentMembersInjector's static setters. Each get call returns a
 * new instance, and each one queries both providers again.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.service.notification.DianaNotificationComponent;

import dagger.internal.Factory;

public final class NotificationFactory implements Factory {

    private final javax.inject.Provider<DianaNotificationComponent> dianaNotificationComponentProvider;

    private final javax.inject.Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    /**
     * This constructor takes the notification component provider first, which is the reverse of
     * ComponentMembersInjector's constructor, so the arguments must not be swapped when wiring
     * both.
     */
    public NotificationFactory(
            javax.inject.Provider<DianaNotificationComponent> dianaNotificationComponentProvider,
            javax.inject.Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        this.dianaNotificationComponentProvider = dianaNotificationComponentProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    }

    /**
     * Static counterpart of the constructor, taking the arguments in the same order.
     */
    public static NotificationFactory create(
            javax.inject.Provider<DianaNotificationComponent> dianaNotificationComponentProvider,
            javax.inject.Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        return new NotificationFactory(dianaNotificationComponentProvider, sharedPreferencesManagerProvider);
    }

    /**
     * Static so that callers holding only the two providers can build an instance without a
     * factory object. The component is set before the preferences manager, the same order the
     * members injector uses.
     */
    public static NotificationSetup newNotificationSetup(
            javax.inject.Provider<DianaNotificationComponent> dianaNotificationComponentProvider,
            javax.inject.Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        NotificationSetup notificationSetup = new NotificationSetup();
        ComponentMembersInjector.injectDianaNotificationComponent(notificationSetup, dianaNotificationComponentProvider.get());
        ComponentMembersInjector.injectSharedPreferencesManager(notificationSetup, sharedPreferencesManagerProvider.get());
        return notificationSetup;
    }

    public NotificationSetup createNotificationSetup() {
        return newNotificationSetup(dianaNotificationComponentProvider, sharedPreferencesManagerProvider);
    }

    @Override
    public Object get() {
        return createNotificationSetup();
    }
}
