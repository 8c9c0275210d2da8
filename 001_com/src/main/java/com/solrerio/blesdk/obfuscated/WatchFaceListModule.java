/*
 * Holds a WatchFaceListContract.View2 for a Dagger module. The constructor throws on null, and no
 * getter exposes the stored view.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class WatchFaceListModule {
    private final WatchFaceListContract.View2 view;

    public WatchFaceListModule(WatchFaceListContract.View2 mView) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        this.view = mView;
    }
}
