package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class HelpViewModuleProvideViewFactory implements Factory<TroubleshootingContract.View2> {

    private HelpViewModule module;

    @Override
    public TroubleshootingContract.View2 get() {
        return createView();
    }

    public TroubleshootingContract.View2 createView() {
        return provideView(this.module);
    }

    public static TroubleshootingContract.View2 provideView(HelpViewModule instance) {
        return validateView(instance);
    }

    /**
     * The module's view goes through Preconditions.checkNotNull with this message before it is
     * provided.
     */
    public static TroubleshootingContract.View2 validateView(HelpViewModule instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
