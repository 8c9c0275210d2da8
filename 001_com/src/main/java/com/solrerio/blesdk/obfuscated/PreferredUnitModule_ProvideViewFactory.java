/*
 * Supplies the preferred-unit view by reading it from the module through the chain get,
 * provideInstance, provideView, getView, so each call returns the same view the module holds.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PreferredUnitModule_ProvideViewFactory implements Factory<PreferredUnitContract.View> {
    private PreferredUnitModule module;

    public PreferredUnitModule_ProvideViewFactory(PreferredUnitModule module) {
        this.module = module;
    }

    public static PreferredUnitContract.View provideInstance(PreferredUnitModule preferredUnitModule) {
        return provideView(preferredUnitModule);
    }

    public static PreferredUnitContract.View provideView(PreferredUnitModule preferredUnitModule) {
        PreferredUnitContract.View view = preferredUnitModule.getView();
        // The module already rejects null in its constructor; this repeats the rule at the point
        // of supply with Dagger's standard message.
        Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }

    @Override
    public PreferredUnitContract.View get() {
        return provideInstance(this.module);
    }
}
