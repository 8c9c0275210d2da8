/*
 * Holds the non-null splash view for dependency injection and exposes it through getView, which
 * SplashModuleViewFactory reads on each request.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class SplashModule {
    private final SplashContract.SplashContractView view;

    /**
     * The view passes through Intrinsics.checkNotNullParameter before being stored.
     */
    public SplashModule(SplashContract.SplashContractView mView) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        view = mView;
    }

    public SplashContract.SplashContractView getView() {
        return view;
    }
}
