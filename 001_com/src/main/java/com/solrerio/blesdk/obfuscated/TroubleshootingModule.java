/*
 * Keeps the troubleshooting view given at construction, rejecting null, and returns that same
 * instance from getView.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class TroubleshootingModule {

    private final TroubleshootingContract.View2 mView;

    public TroubleshootingModule(TroubleshootingContract.View2 view) {
        Intrinsics.checkParameterIsNotNull(view, "mView");
        this.mView = view;
    }

    public final TroubleshootingContract.View2 getView() {
        return this.mView;
    }
}
