/*
 * Supplies the TroubleshootingModule's view to Dagger. get goes through createView and provideView
 * to validateView, which reads the module's view and null-checks it. The factory keeps no state
 * besides the module, so each get returns whatever view the module holds.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class TroubleshootingModuleProvideViewFactory implements Factory<TroubleshootingContract.View2> {

    /**
     * Set only by the constructor. A null module makes get throw when getView is called.
     */
    private TroubleshootingModule module;

    public TroubleshootingModuleProvideViewFactory(TroubleshootingModule module) {
        this.module = module;
    }

    @Override
    public TroubleshootingContract.View2 get() {
        return createView();
    }

    public TroubleshootingContract.View2 createView() {
        return provideView(this.module);
    }

    public static TroubleshootingContract.View2 provideView(TroubleshootingModule instance) {
        return validateView(instance);
    }

    /**
     * The module's view goes through Preconditions.checkNotNull with this message before it is
     * provided.
     */
    public static TroubleshootingContract.View2 validateView(TroubleshootingModule instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
