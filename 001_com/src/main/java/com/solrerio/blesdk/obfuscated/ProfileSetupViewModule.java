/*
 * Keeps the ProfileSetupView given at construction and returns that same reference from view(),
 * where ProfileSetupViewFactory reads it.
 */
package com.solrerio.blesdk.obfuscated;

public final class ProfileSetupViewModule {

    private final ProfileSetupContract.ProfileSetupView mView;

    /**
     * @param mView Presenter's view.
     */
    public ProfileSetupViewModule(ProfileSetupContract.ProfileSetupView mView) {
        this.mView = mView;
    }

    public final ProfileSetupContract.ProfileSetupView view() {
        return mView;
    }
}
