package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the micro-app search view that SearchMicroAppActivity hands to the graph.
 */
public final class SearchMicroAppPresenterModule {
    private final SearchMicroAppContract.View view;

    public SearchMicroAppPresenterModule(SearchMicroAppContract.View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
    }

    public final SearchMicroAppContract.View getView() {
        return this.view;
    }
}
