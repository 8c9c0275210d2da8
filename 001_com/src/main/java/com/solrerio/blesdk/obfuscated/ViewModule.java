/*
 * Holds the HomeContract.View given at construction and returns it unchanged to the view factory.
 */
package com.solrerio.blesdk.obfuscated;

public final class ViewModule {
    private final HomeContract.View mView;

    public ViewModule(HomeContract.View mView) {
        this.mView = mView;
    }

    public final HomeContract.View getMView() {
        return this.mView;
    }
}
