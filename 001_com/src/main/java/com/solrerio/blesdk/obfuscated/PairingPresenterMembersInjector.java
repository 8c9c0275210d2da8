/*
 * Members injector for PairingPresenter whose only work is calling attachView on it; the static
 * helper and both injectMembers overloads all end there.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class PairingPresenterMembersInjector implements MembersInjector {

    public static void attachView(PairingPresenter pairingPresenter) {
        pairingPresenter.attachView();
    }

    @Override
    public void injectMembers(Object instance) {
        injectMembers((PairingPresenter) instance);
    }

    public void injectMembers(PairingPresenter pairingPresenter) {
        attachView(pairingPresenter);
    }
}
