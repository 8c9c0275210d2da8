/*
 * Dagger factory yielding the LoginWechatManager from AppModule.provideLoginWechatManager(). Both
 * static accessors and get() end in provideMicroAppDaoChecked, so each request calls the module
 * again and no instance is held here.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideMicroAppDaoFactory implements Factory<LoginWechatManager> {

    private final AppModule module;

    public ProvideMicroAppDaoFactory(AppModule module) {

        this.module = module;
    }

    public static LoginWechatManager provideMicroAppDao(AppModule module) {
        return provideMicroAppDaoChecked(module);
    }

    public static ProvideMicroAppDaoFactory create(AppModule module) {
        return new ProvideMicroAppDaoFactory(module);

    }

    public static LoginWechatManager provideMicroAppDaoChecked(AppModule module) {
        // checkNotNull rejects a null LoginWechatManager from the module with this message, so
        // injection sites never receive null.
        return Preconditions.checkNotNull(module.provideLoginWechatManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginWechatManager get() {
        return provideMicroAppDaoChecked(module);
    }
}
