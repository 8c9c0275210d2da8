/*
 * Holds the one Explore view for the injection graph. The constructor rejects null, so getView
 * always returns the non-null view it was given.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ExploreViewModule {
    private final ExploreContract.View2 view;

    public ExploreViewModule(ExploreContract.View2 mView) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        this.view = mView;
    }

    public final ExploreContract.View2 getView() {
        return this.view;
    }
}
