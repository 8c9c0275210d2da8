package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class WatchFaceListModule {
    private final WatchFaceListContract.View2 view;

    /**
     * Only holds the view. This module exposes no getter for it.
     */
    public WatchFaceListModule(WatchFaceListContract.View2 view2) {
        Intrinsics.checkNotNullParameter(view2, "mView");
        this.view = view2;
    }
}
