/*
 * Returns the PresetEditContract.View2 stored in a ViewProvidersHolder. get(),
 * createHybridCustomizeView and the static provideHybridCustomizeView all end in
 * provideNonNullHybridCustomizeView, which reads getHybridCustomizeView(). The holder refuses a
 * null view and never reassigns it, so one factory yields the same view on every call.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class HybridCustomizeViewFactory implements Factory<PresetEditContract.View2> {
    private ViewProvidersHolder module;

    public HybridCustomizeViewFactory(ViewProvidersHolder module) {
        this.module = module;
    }

    @Override
    public PresetEditContract.View2 get() {
        return createHybridCustomizeView();
    }

    public static PresetEditContract.View2 provideHybridCustomizeView(ViewProvidersHolder module) {
        return provideNonNullHybridCustomizeView(module);
    }

    public PresetEditContract.View2 createHybridCustomizeView() {
        return provideHybridCustomizeView(module);
    }

    public static PresetEditContract.View2 provideNonNullHybridCustomizeView(ViewProvidersHolder module) {
        // The holder's view is passed to Preconditions.checkNotNull with the non-@Nullable provider message.
        return Preconditions.checkNotNull(
                module.getHybridCustomizeView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
