/*
 * Wraps AppModule.provideLocalBroadcastManager as a Dagger Factory. create() is the static way to
 * build one, and proxyProvideComponentStore is the static path that makes the module call and the
 * null check.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the LocalBroadcastManager from AppModule.provideLocalBroadcastManager. Each get() calls the
 * module again, and nothing is kept here.
 */
public final class ComponentStoreFactory implements Factory<LocalBroadcastManager> {
    private final AppModule appModule;

    public ComponentStoreFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public LocalBroadcastManager get() {
        return provideComponentStore(appModule);
    }

    public static LocalBroadcastManager provideComponentStore(AppModule instance) {
        return proxyProvideComponentStore(instance);
    }

    public static ComponentStoreFactory create(AppModule instance) {
        return new ComponentStoreFactory(instance);
    }

    public static LocalBroadcastManager proxyProvideComponentStore(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.provideLocalBroadcastManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
