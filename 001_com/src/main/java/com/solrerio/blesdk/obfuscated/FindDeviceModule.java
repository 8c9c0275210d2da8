package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the find-device view that FindDeviceActivity hands to the graph, for its presenter.
 */
public final class FindDeviceModule {
    private final WatchSyncContract.View view;

    public FindDeviceModule(WatchSyncContract.View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
    }

    public final WatchSyncContract.View getView() {
        return this.view;
    }
}
