/*
 * Builds PairingInstructionsPresenter instances for Dagger from a view provider. get calls
 * createPresenter and then provideInstance, which constructs a presenter with a freshly fetched
 * view. provideInstance then runs injectPresenterFields, which calls attachToView. newInstance
 * only constructs the presenter and skips that step.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairingInstructionsPresenter_Factory implements Factory {

    private Provider<PairingInstructionsContract.PairingInstructionsView> instructionsViewProvider;

    public PairingInstructionsPresenter_Factory(Provider<PairingInstructionsContract.PairingInstructionsView> instructionsViewProvider) {
        this.instructionsViewProvider = instructionsViewProvider;
    }

    public static PairingInstructionsPresenter newInstance(PairingInstructionsContract.PairingInstructionsView pairingInstructionsView) {
        return new PairingInstructionsPresenter(pairingInstructionsView);
    }

    public static PairingInstructionsPresenter provideInstance(Provider<PairingInstructionsContract.PairingInstructionsView> provider) {
        // Every call fetches the view again and creates a new presenter. Nothing is cached here.
        PairingInstructionsPresenter presenter = new PairingInstructionsPresenter(provider.get());
        PairingInstructionsPresenter_MembersInjector.injectPresenterFields(presenter);
        return presenter;
    }

    public PairingInstructionsPresenter createPresenter() {
        return provideInstance(this.instructionsViewProvider);
    }

    @Override
    public Object get() {
        return createPresenter();
    }
}
