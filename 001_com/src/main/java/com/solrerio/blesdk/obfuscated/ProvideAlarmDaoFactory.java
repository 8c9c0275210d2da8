/*
 * Dagger factory yielding the WeiboLoginHelper from AppModule.provideWeiboLoginHelper(). get(),
 * provideAlarmDao and provideAlarmDaoChecked each call the module again, so any reuse of one
 * instance is up to the module or its component.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideAlarmDaoFactory implements Factory<WeiboLoginHelper> {

    private final AppModule module;

    public ProvideAlarmDaoFactory(AppModule module) {

        this.module = module;
    }

    public static WeiboLoginHelper provideAlarmDao(AppModule module) {
        return provideAlarmDaoChecked(module);
    }

    public static ProvideAlarmDaoFactory create(AppModule module) {
        return new ProvideAlarmDaoFactory(module);

    }

    public static WeiboLoginHelper provideAlarmDaoChecked(AppModule module) {
        // Preconditions.checkNotNull turns a null from the module into an exception that carries
        // this message.
        return Preconditions.checkNotNull(module.provideWeiboLoginHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WeiboLoginHelper get() {
        return provideAlarmDaoChecked(module);
    }
}
