/*
 * Dagger factory yielding the WatchHelper from AppModule.provideWatchHelper(). The static methods
 * and get() share one checked path that calls the module on every request, so this class holds no
 * WatchHelper of its own.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideNotificationDaoFactory implements Factory<WatchHelper> {

    private final AppModule module;

    public ProvideNotificationDaoFactory(AppModule module) {

        this.module = module;
    }

    public static WatchHelper provideNotificationDao(AppModule module) {
        return provideNotificationDaoChecked(module);
    }

    public static ProvideNotificationDaoFactory create(AppModule module) {
        return new ProvideNotificationDaoFactory(module);

    }

    public static WatchHelper provideNotificationDaoChecked(AppModule module) {
        // A null from provideWatchHelper() is turned into an exception here, with this message,
        // rather than passed on to the injection site.
        return Preconditions.checkNotNull(module.provideWatchHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WatchHelper get() {
        return provideNotificationDaoChecked(module);
    }
}
