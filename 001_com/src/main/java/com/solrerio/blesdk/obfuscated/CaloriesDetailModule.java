/*
 * Holds the CaloriesDetailContract.View2 given at construction, rejecting null there, and returns
 * that same object from getView for the view factory.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class CaloriesDetailModule {
    private final CaloriesDetailContract.View2 view;

    public CaloriesDetailModule(CaloriesDetailContract.View2 mView) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        view = mView;
    }

    public final CaloriesDetailContract.View2 getView() {
        return this.view;
    }
}
