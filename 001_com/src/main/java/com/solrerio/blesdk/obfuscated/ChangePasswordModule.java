/*
 * Holds the change-password view given at construction and returns it from provideView for
 * injection.
 */
package com.solrerio.blesdk.obfuscated;

public final class ChangePasswordModule {
    private final ChangePasswordContract.View mView;

    public ChangePasswordModule(ChangePasswordContract.View view) {
        this.mView = view;
    }

    public final ChangePasswordContract.View provideView() {
        return this.mView;
    }
}
