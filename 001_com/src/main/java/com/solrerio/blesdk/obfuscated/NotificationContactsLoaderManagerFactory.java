/*
 * Dagger factory that supplies the LoaderManager held by a
 * NotificationContactsAndAppsAssignedModule. get, provideLoaderManager and provideInstance all end
 * in proxyProvideLoaderManager, which reads the module's value on every call.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import androidx.loader.app.LoaderManager;

import dagger.internal.Factory;

public final class NotificationContactsLoaderManagerFactory implements Factory<LoaderManager> {
    private NotificationContactsAndAppsAssignedModule module;

    public NotificationContactsLoaderManagerFactory(NotificationContactsAndAppsAssignedModule module) {
        this.module = module;
    }

    public static LoaderManager provideInstance(NotificationContactsAndAppsAssignedModule notificationContactsModule) {
        return proxyProvideLoaderManager(notificationContactsModule);
    }

    public static LoaderManager proxyProvideLoaderManager(NotificationContactsAndAppsAssignedModule notificationContactsModule) {
        // checkNotNull throws with this message when the module holds a null loader manager, so
        // get never returns null.
        return Preconditions.checkNotNull(notificationContactsModule.provideLoaderManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public LoaderManager provideLoaderManager() {
        return provideInstance(this.module);
    }

    @Override
    public LoaderManager get() {
        return provideLoaderManager();
    }
}
