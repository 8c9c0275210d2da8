/*
 * Supplies ComplicationsContract.View to the graph. get() and create() both lead to the static
 * provideComplicationsView, which asks the module for the view.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the complications view of DianaCustomizePresenterFactory to the graph, as its
 * neighbours ProvideWatchAppsViewFactory and ProvideCustomizeThemeViewFactory do for theirs.
 */
public final class ProvideComplicationsViewFactory implements Factory<ComplicationsContract.View> {
    private final DianaCustomizePresenterFactory module;

    public ProvideComplicationsViewFactory(DianaCustomizePresenterFactory module) {
        this.module = module;
    }

    @Override
    public ComplicationsContract.View get() {
        return provideComplicationsView(module);
    }

    /**
     * Each call makes a new factory; the factory's only state is the module.
     */
    public static ProvideComplicationsViewFactory create(DianaCustomizePresenterFactory module) {
        return new ProvideComplicationsViewFactory(module);
    }

    public static ComplicationsContract.View provideComplicationsView(DianaCustomizePresenterFactory module) {
        // A null view from the module throws a NullPointerException with this message, so null
        // never enters the graph.
        return Preconditions.checkNotNull(module.provideComplicationsView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
