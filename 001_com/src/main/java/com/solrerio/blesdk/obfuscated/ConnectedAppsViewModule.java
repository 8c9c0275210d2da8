/*
 * Holds the View2 given at construction and hands it back unchanged from getView.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectedAppsViewModule {

    private final ConnectedAppsContract.View2 view;

    public ConnectedAppsViewModule(ConnectedAppsContract.View2 mView) {
        // Throws at construction on a null view, so getView never returns null.
        Intrinsics.checkNotNullParameter(mView, "mView");
        this.view = mView;
    }

    public final ConnectedAppsContract.View2 getView() {
        return this.view;
    }
}
