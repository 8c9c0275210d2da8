/*
 * Holds the SleepDayView that is handed out as a dependency. The constructor rejects null, so
 * getView always returns a view.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class SleepDayViewModule {
    private final SleepDayContract.SleepDayView view;

    public SleepDayViewModule(SleepDayContract.SleepDayView mView) {
        Intrinsics.checkParameterIsNotNull(mView, "mView");
        this.view = mView;
    }

    public final SleepDayContract.SleepDayView getView() {
        return this.view;
    }
}
