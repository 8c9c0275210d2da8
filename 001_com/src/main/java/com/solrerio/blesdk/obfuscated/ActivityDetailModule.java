package com.solrerio.blesdk.obfuscated;

public final class ActivityDetailModule {
    private final ActivityDetailContract.View2 view;

    /**
     * Holds one view for its whole lifetime, and getView always returns that instance.
     */
    public ActivityDetailModule(ActivityDetailContract.View2 view2) {
        gwb.l(view2, "mView");
        view = view2;
    }

    public final ActivityDetailContract.View2 getView() {
        return this.view;
    }
}
