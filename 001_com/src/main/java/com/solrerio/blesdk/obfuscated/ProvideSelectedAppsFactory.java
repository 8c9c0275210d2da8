/*
 * Supplies the preselected app list from the hybrid app module for dependency injection. get,
 * getSelectedApps and provideInstance all lead to one checked call.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import java.util.ArrayList;

public final class ProvideSelectedAppsFactory implements Factory {
    private NotificationHybridAppModule module;

    public ProvideSelectedAppsFactory(NotificationHybridAppModule module) {
        this.module = module;
    }

    public static ArrayList<String> provideInstance(NotificationHybridAppModule notificationHybridAppModule) {
        return proxyProvideSelectedApps(notificationHybridAppModule);
    }

    public static ArrayList<String> proxyProvideSelectedApps(NotificationHybridAppModule notificationHybridAppModule) {
        // The module turns a null list into an empty one, so this check passes even with nothing
        // preselected.
        return Preconditions.checkNotNull(notificationHybridAppModule.getSelectedApps(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ArrayList<String> getSelectedApps() {
        return provideInstance(this.module);
    }

    @Override
    public Object get() {
        return getSelectedApps();
    }
}
