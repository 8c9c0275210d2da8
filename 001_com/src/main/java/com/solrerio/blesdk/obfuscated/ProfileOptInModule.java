package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the view the opt-in presenter is built with and rejects null at construction.
 */
public final class ProfileOptInModule {
    private final ProfileOptInContract.ProfileOptInView view;

    public ProfileOptInModule(ProfileOptInContract.ProfileOptInView profileOptInView) {
        Intrinsics.checkNotNullParameter(profileOptInView, "mView");
        this.view = profileOptInView;
    }

    public final ProfileOptInContract.ProfileOptInView provideView() {
        return this.view;
    }
}
