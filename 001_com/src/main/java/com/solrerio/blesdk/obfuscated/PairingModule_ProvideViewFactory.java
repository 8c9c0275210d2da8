/*
 * Dagger factory that supplies the PairingView held by a PairingModule. Every entry point ends in
 * proxyProvideView.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PairingModule_ProvideViewFactory implements Factory {

    private PairingModule module;

    public PairingModule_ProvideViewFactory(PairingModule pairingModule) {
        this.module = pairingModule;
    }

    public static PairingContract.PairingView provideView(PairingModule pairingModule) {
        return proxyProvideView(pairingModule);
    }

    public static PairingContract.PairingView proxyProvideView(PairingModule pairingModule) {
        // Throws NullPointerException with this message when the module holds a null view, instead
        // of handing null on to whatever depends on the view.
        return Preconditions.checkNotNull(pairingModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public PairingContract.PairingView provide() {
        return provideView(this.module);
    }

    @Override
    public Object get() {
        return provide();
    }
}
