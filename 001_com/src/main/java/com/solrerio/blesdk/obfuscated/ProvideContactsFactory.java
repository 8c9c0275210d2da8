/*
 * Supplies the preselected contact list from the module for dependency injection. get, getContacts
 * and provideInstance all lead to proxyProvideContacts.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.ContactWrapper;

import dagger.internal.Factory;

import java.util.ArrayList;

public final class ProvideContactsFactory implements Factory {
    private NotificationHybridContactModule module;

    public ProvideContactsFactory(NotificationHybridContactModule notificationHybridContactModule) {
        this.module = notificationHybridContactModule;
    }

    public static ArrayList<ContactWrapper> provideInstance(NotificationHybridContactModule notificationHybridContactModule) {
        return proxyProvideContacts(notificationHybridContactModule);
    }

    public static ArrayList<ContactWrapper> proxyProvideContacts(NotificationHybridContactModule notificationHybridContactModule) {
        // The module replaces a null list with an empty one, so this non-null check passes even
        // when no contacts were given.
        return Preconditions.checkNotNull(notificationHybridContactModule.getContacts(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ArrayList<ContactWrapper> getContacts() {
        return provideInstance(this.module);
    }

    @Override
    public Object get() {
        return getContacts();
    }
}
