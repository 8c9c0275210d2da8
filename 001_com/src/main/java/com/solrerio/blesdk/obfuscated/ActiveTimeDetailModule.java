/*
 * Holds the ActiveTimeDetailContract.View2 given at construction, rejects null there, and hands
 * the same object back from getView for the view factory.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveTimeDetailModule {
    private final ActiveTimeDetailContract.View2 view;

    public ActiveTimeDetailModule(ActiveTimeDetailContract.View2 mView) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        view = mView;
    }

    public final ActiveTimeDetailContract.View2 getView() {
        return this.view;
    }
}
