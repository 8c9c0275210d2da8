package com.solrerio.blesdk.obfuscated;

/**
 * Holds the view passed in at construction; the reference never changes.
 */
public final class ExploreViewModule {
    private final ExploreContract.View2 view;

    public ExploreViewModule(ExploreContract.View2 view2) {
        NullChecks.checkParameter(view2, "mView");
        this.view = view2;
    }

    public final ExploreContract.View2 getView() {
        return this.view;
    }
}
