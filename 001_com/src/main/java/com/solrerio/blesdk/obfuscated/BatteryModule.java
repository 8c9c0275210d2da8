/*
 * Holds the battery view given at construction, rejecting null, and returns it through getView for
 * the view factory.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryModule {
    private final BatteryContract.View2 view;

    public BatteryModule(BatteryContract.View2 mView) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        this.view = mView;
    }

    public final BatteryContract.View2 getView() {
        return this.view;
    }
}
