package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Dependency-free factory that yields the HappyUserChecker returned by
 * module.provideFileManager(). It re-invokes the module on every get().
 */
public final class ProvideGoalTrackingDaoFactory implements Factory<HappyUserChecker> {

    private final AppModule module;

    public ProvideGoalTrackingDaoFactory(AppModule module) {

        this.module = module;
    }

    public static HappyUserChecker provideGoalTrackingDao(AppModule module) {
        return provideGoalTrackingDaoChecked(module);
    }

    public static ProvideGoalTrackingDaoFactory create(AppModule module) {
        return new ProvideGoalTrackingDaoFactory(module);

    }

    public static HappyUserChecker provideGoalTrackingDaoChecked(AppModule module) {
        // Shared by provideGoalTrackingDao and get(), so a null result is always rejected.
        return Preconditions.checkNotNull(module.provideFileManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HappyUserChecker get() {
        return provideGoalTrackingDaoChecked(module);
    }
}
