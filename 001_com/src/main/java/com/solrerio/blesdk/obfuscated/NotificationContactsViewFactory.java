/*
 * Dagger factory that returns the contacts screen view held by a
 * NotificationContactsAndAppsAssignedModule. get calls provideView, which calls provideInstance,
 * which calls proxyProvideView to read the module's view on each call. Only the one-argument
 * constructor sets the module field.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NotificationContactsViewFactory implements Factory<NotificationContactsAndAppsAssignedContract.View> {
    private NotificationContactsAndAppsAssignedModule module;

    public NotificationContactsViewFactory() {
    }

    public NotificationContactsViewFactory(NotificationContactsAndAppsAssignedModule module) {
        this.module = module;
    }

    public static NotificationContactsAndAppsAssignedContract.View provideInstance(NotificationContactsAndAppsAssignedModule notificationContactsModule) {
        return proxyProvideView(notificationContactsModule);
    }

    public static NotificationContactsAndAppsAssignedContract.View proxyProvideView(NotificationContactsAndAppsAssignedModule notificationContactsModule) {
        // checkNotNull throws with this message if the module holds a null view, so a successful
        // call never returns null.
        return Preconditions.checkNotNull(notificationContactsModule.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public NotificationContactsAndAppsAssignedContract.View provideView() {
        return provideInstance(this.module);
    }

    @Override
    public NotificationContactsAndAppsAssignedContract.View get() {
        return provideView();
    }
}
