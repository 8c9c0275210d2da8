/*
 * Supplies the BaseActivity returned by SignUpDependencies.getContext through Dagger's Factory
 * interface. The instance get path and the static provideAppContext both end in the same null
 * check, and nothing is cached.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AppModuleContextFactory implements Factory {

    private SignUpDependencies module;

    public AppModuleContextFactory(SignUpDependencies module) {
        this.module = module;
    }

    public static BaseActivity provideAppContext(SignUpDependencies module) {
        return provideAppContextNonNull(module);
    }

    public static BaseActivity provideAppContextNonNull(SignUpDependencies module) {
        // If getContext returns null, Preconditions.checkNotNull throws a NullPointerException
        // with this message, so no consumer is handed a null context.
        return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideAppContextInstance();
    }

    public BaseActivity provideAppContextInstance() {
        return provideAppContext(module);
    }
}
