/*
 * Holds the delete-account view given at construction for DeleteAccountModuleProvideViewFactory to
 * return; the null check happens there, not here.
 */
package com.solrerio.blesdk.obfuscated;

public final class DeleteAccountModule {
    private final com.solrerio.blesdk.obfuscated.DeleteAccountContract.View2 view;

    public DeleteAccountModule(com.solrerio.blesdk.obfuscated.DeleteAccountContract.View2 view) {
        this.view = view;
    }

    public final com.solrerio.blesdk.obfuscated.DeleteAccountContract.View2 getView() {
        return this.view;
    }
}
