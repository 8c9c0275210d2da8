/*
 * Supplies the module's help view as a Dagger Factory; get, provide and provideView all end in
 * provideViewChecked.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class HelpModuleProvideViewFactory implements Factory<HelpContract.View2> {
    private HelpModule module;

    public HelpModuleProvideViewFactory(HelpModule module) {
        this.module = module;
    }

    public HelpContract.View2 provide() {
        return provideView(this.module);
    }

    @Override
    public HelpContract.View2 get() {
        return provide();
    }

    public static HelpContract.View2 provideView(HelpModule instance) {
        return provideViewChecked(instance);
    }

    public static HelpContract.View2 provideViewChecked(HelpModule instance) {
        // A module built with a null view makes this throw NullPointerException with this message
        // at injection time.
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
