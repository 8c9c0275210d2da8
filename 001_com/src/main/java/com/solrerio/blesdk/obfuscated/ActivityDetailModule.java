/*
 * Holds the ActivityDetailContract.View2 passed at construction, rejecting null there, and returns
 * that same object from getView for the view factory.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityDetailModule {
    private final ActivityDetailContract.View2 view;

    public ActivityDetailModule(ActivityDetailContract.View2 mView) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        view = mView;
    }

    public final ActivityDetailContract.View2 getView() {
        return this.view;
    }
}
