/*
 * Runs the post-construction step for an instructions presenter. Injecting sets no fields and only
 * calls attachToView. The presenter factory uses the static form, and injectMembers casts an
 * untyped object and forwards it.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class PairingInstructionsPresenter_MembersInjector implements MembersInjector {

    public static void injectPresenterFields(PairingInstructionsPresenter pairingInstructionsPresenter) {
        pairingInstructionsPresenter.attachToView();
    }

    public void inject(PairingInstructionsPresenter pairingInstructionsPresenter) {
        injectPresenterFields(pairingInstructionsPresenter);
    }

    @Override
    public void injectMembers(Object obj) {
        inject((PairingInstructionsPresenter) obj);
    }
}
