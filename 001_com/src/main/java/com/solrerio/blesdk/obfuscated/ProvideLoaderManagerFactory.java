/*
 * Supplies the LoaderManager held by the contact module for dependency injection. get,
 * getLoaderManager and provideInstance all lead to proxyProvideLoaderManager.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import androidx.loader.app.LoaderManager;

import dagger.internal.Factory;

public final class ProvideLoaderManagerFactory implements Factory {
    private NotificationHybridContactModule module;

    public ProvideLoaderManagerFactory(NotificationHybridContactModule notificationHybridContactModule) {
        this.module = notificationHybridContactModule;
    }

    public static LoaderManager provideInstance(NotificationHybridContactModule notificationHybridContactModule) {
        return proxyProvideLoaderManager(notificationHybridContactModule);
    }

    public static LoaderManager proxyProvideLoaderManager(NotificationHybridContactModule notificationHybridContactModule) {
        // Throws with this message if the module returns null.
        return Preconditions.checkNotNull(notificationHybridContactModule.getLoaderManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public LoaderManager getLoaderManager() {
        return provideInstance(this.module);
    }

    @Override
    public Object get() {
        return getLoaderManager();
    }
}
