/*
 * Holds the search view given at construction and rejects null there, so getView can later hand it
 * to a provider.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class WatchAppSearchModule {
    private final WatchAppSearchContract.View2 view;

    public WatchAppSearchModule(WatchAppSearchContract.View2 mView) {
        Intrinsics.checkParameterIsNotNull(mView, "mView");
        this.view = mView;
    }

    public final WatchAppSearchContract.View2 getView() {
        return this.view;
    }
}
