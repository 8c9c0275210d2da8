package com.solrerio.blesdk.obfuscated;

public final class SplashModule {
    private final SplashContract.SplashContractView view;

    /**
     * The view passes through gwb.l before being stored.
     */
    public SplashModule(SplashContract.SplashContractView mView) {
        gwb.l(mView, "mView");
        view = mView;
    }

    public SplashContract.SplashContractView getView() {
        return view;
    }
}
