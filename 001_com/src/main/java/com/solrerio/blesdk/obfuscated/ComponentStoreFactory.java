package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies a ComponentStore from AppModule.provideLocalBroadcastManager. Each get() calls the
 * module again, and nothing is kept here.
 */
public final class ComponentStoreFactory implements Factory<ComponentStore> {
    private final AppModule appModule;

    public ComponentStoreFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public ComponentStore get() {
        return provideComponentStore(appModule);
    }

    public static ComponentStore provideComponentStore(AppModule instance) {
        return proxyProvideComponentStore(instance);
    }

    public static ComponentStoreFactory create(AppModule instance) {
        return new ComponentStoreFactory(instance);
    }

    public static ComponentStore proxyProvideComponentStore(AppModule instance) {
        // A null store fails here with the @Provides message.
        return Preconditions.checkNotNull(
                instance.provideLocalBroadcastManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
