/*
 * Supplies the welcome view from a WelcomeModule. get goes through createView and
 * provideViewFromModule to provideViewChecked. That method returns the module's view and fails
 * with the given message if it is null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class WelcomeModuleProvideViewFactory implements Factory<WelcomeContract.WelcomeView> {
    private WelcomeModule module;

    /**
     * The module's view is final, so every get returns the same view the module was built with.
     */
    public WelcomeModuleProvideViewFactory(WelcomeModule module) {
        this.module = module;
    }

    public static WelcomeContract.WelcomeView provideViewFromModule(WelcomeModule instance) {
        return provideViewChecked(instance);
    }

    public static WelcomeContract.WelcomeView provideViewChecked(WelcomeModule instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public WelcomeContract.WelcomeView createView() {
        return provideViewFromModule(this.module);
    }

    @Override
    public WelcomeContract.WelcomeView get() {
        return createView();
    }
}
