package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpModule {

    private final BaseActivity context;
    private final EmailOtpContract.EmailOtpView view;

    /**
     * Both arguments pass through Intrinsics.checkNotNullParameter with their names before being stored. Only the view has a
     * getter.
     */
    public SignUpModule(BaseActivity mContext, EmailOtpContract.EmailOtpView mView) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mView, "mView");
        context = mContext;
        view = mView;
    }

    public EmailOtpContract.EmailOtpView getView() {
        return view;
    }
}
