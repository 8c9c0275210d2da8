/*
 * Keeps the ContactGroupContract.View given at construction and returns it unchanged from
 * provideView, for ContactGroupModuleProvideViewFactory to expose.
 */
package com.solrerio.blesdk.obfuscated;

public final class ContactGroupModule {
    private final ContactGroupContract.View mView;

    public ContactGroupModule(ContactGroupContract.View mView) {
        this.mView = mView;
    }

    public final ContactGroupContract.View provideView() {
        return this.mView;
    }
}
