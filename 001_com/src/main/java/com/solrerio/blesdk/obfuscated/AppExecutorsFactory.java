package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

/**
 * Dependency-free factory of the app's AppExecutors (an @Inject constructor without parameters):
 * each get() builds a new one, so the component wraps it in DoubleCheck to keep a single instance.
 */
public enum AppExecutorsFactory implements Factory<AppExecutors> {
    INSTANCE;

    public static AppExecutorsFactory provideAppExecutors() {
        return INSTANCE;
    }

    @Override
    public AppExecutors get() {
        return new AppExecutors();
    }
}
