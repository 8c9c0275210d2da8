/*
 * Holds the instructions view passed at construction so that the view factory can supply it to the
 * presenter factory. getView returns that same reference, null included.
 */
package com.solrerio.blesdk.obfuscated;

public final class PairingInstructionsModule {
    private PairingInstructionsContract.PairingInstructionsView instructionsView;

    public PairingInstructionsModule(PairingInstructionsContract.PairingInstructionsView mPairingInstructionsView) {
        this.instructionsView = mPairingInstructionsView;
    }

    public final PairingInstructionsContract.PairingInstructionsView getView() {
        return this.instructionsView;
    }
}
