/*
 * Hands the graph the view held by a SearchMicroAppPresenterModule. Both the instance get and the
 * static provideView read module.getView, and create only wraps a module in a new factory.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SearchMicroAppPresenterModule's view to the graph.
 */
public final class SearchMicroAppModuleViewFactory implements Factory<SearchMicroAppContract.View> {
    private final SearchMicroAppPresenterModule module;

    public SearchMicroAppModuleViewFactory(SearchMicroAppPresenterModule module) {
        this.module = module;
    }

    @Override
    public SearchMicroAppContract.View get() {
        return provideView(module);
    }

    public static SearchMicroAppModuleViewFactory create(SearchMicroAppPresenterModule module) {
        return new SearchMicroAppModuleViewFactory(module);
    }

    public static SearchMicroAppContract.View provideView(SearchMicroAppPresenterModule module) {
        // Throws NullPointerException with this message on a null view. The module's constructor
        // already rejects a null view, so this is a second check on the same rule.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
