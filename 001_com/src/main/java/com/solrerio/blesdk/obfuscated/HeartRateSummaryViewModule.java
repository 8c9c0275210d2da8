/*
 * Holds the HeartRateSummaryView that is handed out as a dependency. The Kotlin parameter check in
 * the constructor rejects null, so getView returns the stored, non-null view.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class HeartRateSummaryViewModule {
    private final HeartRateDetailContract.HeartRateSummaryView view;

    public HeartRateSummaryViewModule(HeartRateDetailContract.HeartRateSummaryView mView) {
        Intrinsics.checkParameterIsNotNull(mView, "mView");
        this.view = mView;
    }

    public final HeartRateDetailContract.HeartRateSummaryView getView() {
        return this.view;
    }
}
