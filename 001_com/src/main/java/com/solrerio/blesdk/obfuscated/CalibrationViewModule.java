/*
 * Keeps the calibration view given at construction, rejecting null, and returns that same instance
 * from getView.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class CalibrationViewModule {

    private final CalibrationContract.View2 mView;

    public CalibrationViewModule(CalibrationContract.View2 view) {
        Intrinsics.checkParameterIsNotNull(view, "mView");
        this.mView = view;
    }

    public final CalibrationContract.View2 getView() {
        return this.mView;
    }
}
