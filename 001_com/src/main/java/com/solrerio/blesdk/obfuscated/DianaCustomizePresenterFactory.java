/*
 * Keeps the three screen views given to its constructor and returns each one unchanged from its
 * matching provide method, so every call hands back the same instance for the life of the object.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * The module DianaCustomizeEditFragment hands to the graph: the views of its three child screens
 * (complications, watch apps, theme), which become the views of their presenters.
 */
public final class DianaCustomizePresenterFactory {
    private final ComplicationsContract.View complicationsView;
    private final WatchAppsContract.View2 watchAppsView;
    private final WatchFaceListContract.View2 customizeThemeView;

    public DianaCustomizePresenterFactory(ComplicationsContract.View complicationsView, WatchAppsContract.View2 watchAppsView, WatchFaceListContract.View2 customizeThemeView) {
        // Each argument is checked before any field is assigned, so a null view throws and no
        // half-built object exists.
        Intrinsics.checkParameterIsNotNull(complicationsView, "complicationsView");
        Intrinsics.checkParameterIsNotNull(watchAppsView, "watchAppsView");
        Intrinsics.checkParameterIsNotNull(customizeThemeView, "customizeThemeView");
        this.complicationsView = complicationsView;
        this.watchAppsView = watchAppsView;
        this.customizeThemeView = customizeThemeView;
    }

    /**
     * Same instance on every call; nothing is created here.
     */
    public final ComplicationsContract.View provideComplicationsView() {
        return this.complicationsView;
    }

    public final WatchAppsContract.View2 provideWatchAppsView() {
        return this.watchAppsView;
    }

    public final WatchFaceListContract.View2 provideCustomizeThemeView() {
        return this.customizeThemeView;
    }
}
