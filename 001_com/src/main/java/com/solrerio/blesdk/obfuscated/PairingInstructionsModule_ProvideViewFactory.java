/*
 * Exposes the view held by a PairingInstructionsModule as a Dagger factory. get, provide and
 * provideView all end in proxyProvideView, which reads the module's view and rejects null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PairingInstructionsModule_ProvideViewFactory implements Factory {

    private PairingInstructionsModule module;

    public PairingInstructionsModule_ProvideViewFactory(PairingInstructionsModule module) {
        this.module = module;
    }

    public static PairingInstructionsContract.PairingInstructionsView provideView(PairingInstructionsModule pairingInstructionsModule) {
        return proxyProvideView(pairingInstructionsModule);
    }

    public static PairingInstructionsContract.PairingInstructionsView proxyProvideView(PairingInstructionsModule pairingInstructionsModule) {
        // Preconditions.checkNotNull throws NullPointerException with this message when the module
        // holds a null view, so the failure shows at injection time.
        return Preconditions.checkNotNull(pairingInstructionsModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public PairingInstructionsContract.PairingInstructionsView provide() {
        return provideView(this.module);
    }

    @Override
    public Object get() {
        return provide();
    }
}
