/*
 * Pairs the hosting BaseActivity with the sign-up view. The constructor rejects null for either
 * argument, and the getters return the stored references.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpDependencies {

    private final BaseActivity context;
    private final SignUpContract.View2 view;

    public SignUpDependencies(BaseActivity mContext, SignUpContract.View2 mView) {
        // checkNotNullParameter throws on null and names the parameter in the exception.
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mView, "mView");
        context = mContext;
        view = mView;
    }

    public final SignUpContract.View2 getView() {
        return this.view;
    }

    public final BaseActivity getContext() {
        return this.context;
    }
}
