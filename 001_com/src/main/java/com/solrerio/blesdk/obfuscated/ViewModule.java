package com.solrerio.blesdk.obfuscated;

/**
 * Supplies the home view to the dependency graph. It is stored as given.
 */
public final class ViewModule {
    private final HomeContract.View2 mView;

    public ViewModule(HomeContract.View2 mView) {
        this.mView = mView;
    }

    public final HomeContract.View2 getMView() {
        return this.mView;
    }
}
