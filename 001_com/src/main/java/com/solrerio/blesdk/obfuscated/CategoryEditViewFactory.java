/*
 * Wraps one MicroAppPresenter and, on each get, hands out the view that presenter holds by way of
 * provideView; the create method and the constructor build the same factory.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MicroAppPresenter's view to the graph.
 */
public final class CategoryEditViewFactory implements Factory<MicroAppContract.View2> {
    private final MicroAppPresenter module;

    public CategoryEditViewFactory(MicroAppPresenter module) {
        this.module = module;
    }

    @Override
    public MicroAppContract.View2 get() {
        return provideView(module);
    }

    public static CategoryEditViewFactory create(MicroAppPresenter module) {
        return new CategoryEditViewFactory(module);
    }

    public static MicroAppContract.View2 provideView(MicroAppPresenter module) {
        // A null view fails at once with a NullPointerException carrying this message, instead of
        // reaching the graph.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
