package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the view instance supplied by the screen so the graph can provide it to the presenter.
 */
public final class HeartRateSummaryViewModule {
    private final HeartRateSummaryContract2.HeartRateSummaryView view;

    public HeartRateSummaryViewModule(HeartRateSummaryContract2.HeartRateSummaryView mView) {
        // Null is rejected here, so the provider's non-null check never fails for a module built
        // through this constructor.
        Intrinsics.checkParameterIsNotNull(mView, "mView");
        this.view = mView;
    }

    public final HeartRateSummaryContract2.HeartRateSummaryView getView() {
        return this.view;
    }
}
