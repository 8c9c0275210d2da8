/*
 * Holds the help-screen view given at construction for HelpModuleProvideViewFactory to return; the
 * null check happens there.
 */
package com.solrerio.blesdk.obfuscated;

public final class HelpModule {
    private final com.solrerio.blesdk.obfuscated.HelpContract.View2 view;

    public HelpModule(com.solrerio.blesdk.obfuscated.HelpContract.View2 view) {
        this.view = view;
    }

    public final com.solrerio.blesdk.obfuscated.HelpContract.View2 getView() {
        return this.view;
    }
}
