/*
 * Hands out the SplashContract.SplashContractView held by a SplashModule through Dagger's Factory
 * interface. Each get() reads the module again.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SplashModuleViewFactory implements Factory {

    private SplashModule module;

    public SplashModuleViewFactory(SplashModule module) {
        this.module = module;
    }

    public static SplashContract.SplashContractView provideSplashView(SplashModule module) {
        return provideSplashViewNonNull(module);
    }

    public static SplashContract.SplashContractView provideSplashViewNonNull(SplashModule module) {
        // Throws NullPointerException with this message if getView returns null. SplashModule's
        // constructor already rejects a null view.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideSplashViewInstance();
    }

    public SplashContract.SplashContractView provideSplashViewInstance() {
        return provideSplashView(module);
    }
}
