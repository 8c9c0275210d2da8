/*
 * Factory that exposes the LoaderManager held by a NotificationContactsModule. get,
 * getLoaderManager and provideInstance all end in provideLoaderManager, which asks the module on
 * every call, so nothing is cached here.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import androidx.loader.app.LoaderManager;

import dagger.internal.Factory;

public final class NotificationContactsModuleProvideLoaderManagerFactory implements Factory {
    private NotificationContactsModule module;

    public NotificationContactsModuleProvideLoaderManagerFactory(NotificationContactsModule module) {
        this.module = module;
    }

    public static LoaderManager provideInstance(NotificationContactsModule notificationContactsModule) {
        return provideLoaderManager(notificationContactsModule);
    }

    public static LoaderManager provideLoaderManager(NotificationContactsModule notificationContactsModule) {
        // checkNotNull throws a NullPointerException with this message when the module holds a
        // null LoaderManager, so a missing value fails here instead of later inside the presenter
        // or loader code.
        return Preconditions.checkNotNull(notificationContactsModule.provideLoaderManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public LoaderManager getLoaderManager() {
        return provideInstance(this.module);
    }

    @Override
    public Object get() {
        return getLoaderManager();
    }
}
