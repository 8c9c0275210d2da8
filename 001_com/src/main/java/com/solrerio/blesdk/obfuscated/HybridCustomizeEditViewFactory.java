/*
 * Answers the graph's requests for CustomizeEditContract.View with the view held by a
 * HybridCustomizeEditModule. get() delegates to the static provideView, which reads the module's
 * view and refuses a null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies HybridCustomizeEditModule's view to the graph.
 */
public final class HybridCustomizeEditViewFactory implements Factory<CustomizeEditContract.View> {
    private final HybridCustomizeEditModule module;

    public HybridCustomizeEditViewFactory(HybridCustomizeEditModule module) {
        this.module = module;
    }

    @Override
    public CustomizeEditContract.View get() {
        return provideView(module);
    }

    public static HybridCustomizeEditViewFactory create(HybridCustomizeEditModule module) {
        return new HybridCustomizeEditViewFactory(module);
    }

    public static CustomizeEditContract.View provideView(HybridCustomizeEditModule module) {
        // A null here throws NullPointerException with this message instead of being injected.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
