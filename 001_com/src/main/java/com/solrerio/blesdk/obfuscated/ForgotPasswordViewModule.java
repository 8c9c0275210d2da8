/*
 * Holds the one forgot-password view for the injection graph. The constructor throws on null, so
 * getView always returns the non-null view it was given.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordViewModule {
    private final ForgotPasswordContract.View2 view;

    public ForgotPasswordViewModule(ForgotPasswordContract.View2 mView) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        this.view = mView;
    }

    public final ForgotPasswordContract.View2 getView() {
        return this.view;
    }
}
