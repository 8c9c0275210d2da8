/*
 * Dagger factory yielding the UseCaseHandler from AppModule.provideDataCollector(). get() and both
 * static methods funnel into provideDeviceDatabaseChecked, so every call reaches the module again
 * and this class caches nothing.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideDeviceDatabaseFactory implements Factory<UseCaseHandler> {

    private final AppModule module;

    public ProvideDeviceDatabaseFactory(AppModule module) {

        this.module = module;
    }

    public static UseCaseHandler provideDeviceDatabase(AppModule module) {
        return provideDeviceDatabaseChecked(module);
    }

    public static ProvideDeviceDatabaseFactory create(AppModule module) {
        return new ProvideDeviceDatabaseFactory(module);

    }

    public static UseCaseHandler provideDeviceDatabaseChecked(AppModule module) {
        // checkNotNull makes a null from provideDataCollector() fail here with this message rather
        // than later, at its use site.
        return Preconditions.checkNotNull(module.provideDataCollector(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UseCaseHandler get() {
        return provideDeviceDatabaseChecked(module);
    }
}
