/*
 * Carries the PairingView given at construction. getView returns that same reference, which may be
 * null.
 */
package com.solrerio.blesdk.obfuscated;

public final class PairingModule {
    private PairingContract.PairingView view;

    public PairingModule(PairingContract.PairingView mPairingView) {
        this.view = mPairingView;
    }

    public final PairingContract.PairingView getView() {
        return this.view;
    }
}
