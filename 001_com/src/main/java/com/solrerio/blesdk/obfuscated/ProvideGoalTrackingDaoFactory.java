/*
 * The static provideGoalTrackingDao and provideGoalTrackingDaoChecked let callers get the
 * UserUtils without an instance, while create() builds the Factory object whose get() delegates to
 * the same checked method.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Dependency-free factory that yields the UserUtils returned by
 * module.provideFileManager(). It re-invokes the module on every get().
 */
public final class ProvideGoalTrackingDaoFactory implements Factory<UserUtils> {

    private final AppModule module;

    public ProvideGoalTrackingDaoFactory(AppModule module) {

        this.module = module;
    }

    public static UserUtils provideGoalTrackingDao(AppModule module) {
        return provideGoalTrackingDaoChecked(module);
    }

    public static ProvideGoalTrackingDaoFactory create(AppModule module) {
        return new ProvideGoalTrackingDaoFactory(module);

    }

    public static UserUtils provideGoalTrackingDaoChecked(AppModule module) {
        // A null from provideFileManager() is turned into an exception with this message rather
        // than being injected.
        return Preconditions.checkNotNull(module.provideFileManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserUtils get() {
        return provideGoalTrackingDaoChecked(module);
    }
}
