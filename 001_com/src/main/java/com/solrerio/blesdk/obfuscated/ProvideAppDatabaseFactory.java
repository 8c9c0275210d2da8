/*
 * Dagger factory yielding the ProviderManager from AppModule.provideLocalizationManager(). The
 * static methods and get() all route through provideAppDatabaseChecked, which calls the module
 * each time, so this class keeps no instance.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideAppDatabaseFactory implements Factory<ProviderManager> {

    private final AppModule module;

    public ProvideAppDatabaseFactory(AppModule module) {

        this.module = module;
    }

    public static ProviderManager provideAppDatabase(AppModule module) {
        return provideAppDatabaseChecked(module);
    }

    public static ProvideAppDatabaseFactory create(AppModule module) {
        return new ProvideAppDatabaseFactory(module);

    }

    public static ProviderManager provideAppDatabaseChecked(AppModule module) {
        // A null from provideLocalizationManager() becomes an exception with this message instead
        // of being injected.
        return Preconditions.checkNotNull(module.provideLocalizationManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProviderManager get() {
        return provideAppDatabaseChecked(module);
    }
}
