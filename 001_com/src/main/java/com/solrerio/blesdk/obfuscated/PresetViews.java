/*
 * Bundles the complications, watch apps and customize theme views into one holder. Its final
 * fields are set once by the constructor and read through getters. PresetViewFactory reads the
 * complications view from it.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class PresetViews {
    private final WatchAppsContract.View2 watchAppsView;

    public final ComplicationsContract.View getComplicationsView() {
        return complicationsView;
    }

    private final ComplicationsContract.View complicationsView;

    public final WatchAppsContract.View2 getWatchAppsView() {
        return watchAppsView;
    }

    public final WatchFaceListContract.View2 getCustomizeThemeView() {
        return customizeThemeView;
    }

    private final WatchFaceListContract.View2 customizeThemeView;

    /**
     * Each argument is checked with Intrinsics.checkNotNullParameter before assignment, so a
     * holder built here never returns null from its getters.
     */
    public PresetViews(ComplicationsContract.View mComplicationsContractView, WatchAppsContract.View2 mWatchAppsContractView, WatchFaceListContract.View2 mCustomizeThemeContractView) {
        Intrinsics.checkNotNullParameter(mComplicationsContractView, "mComplicationsContractView");
        Intrinsics.checkNotNullParameter(mWatchAppsContractView, "mWatchAppsContractView");
        Intrinsics.checkNotNullParameter(mCustomizeThemeContractView, "mCustomizeThemeContractView");
        this.complicationsView = mComplicationsContractView;
        this.watchAppsView = mWatchAppsContractView;
        this.customizeThemeView = mCustomizeThemeContractView;
    }
}
