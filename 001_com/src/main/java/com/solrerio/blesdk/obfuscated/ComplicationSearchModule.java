/*
 * Holds the ComplicationSearchContract.View2 for a Dagger module. The constructor throws through
 * Intrinsics when given null, so getView returns the stored non-null view.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ComplicationSearchModule {
    private final ComplicationSearchContract.View2 view;

    public ComplicationSearchModule(ComplicationSearchContract.View2 mView) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        this.view = mView;
    }

    public final ComplicationSearchContract.View2 getView() {
        return this.view;
    }
}
