/*
 * Holds the WatchAppsContract.View2 for a Dagger module and rejects null through Intrinsics. No
 * getter exposes the stored view.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class WatchAppsModule {
    private final WatchAppsContract.View2 view;

    public WatchAppsModule(WatchAppsContract.View2 mView) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        this.view = mView;
    }
}
