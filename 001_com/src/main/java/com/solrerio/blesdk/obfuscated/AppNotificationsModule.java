package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the one view handed in at construction, checked with Intrinsics.checkNotNullParameter first.
 */
public final class AppNotificationsModule {
    private final AppNotificationsContract.AppNotificationsView view;

    public AppNotificationsModule(AppNotificationsContract.AppNotificationsView mView) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        view = mView;
    }

    public final AppNotificationsContract.AppNotificationsView getView() {
        return view;
    }
}
