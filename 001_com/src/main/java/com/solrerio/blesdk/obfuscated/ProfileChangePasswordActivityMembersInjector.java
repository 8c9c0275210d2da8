package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.profile.password.ProfileChangePasswordActivity;

/**
 * Sets the presenter field of a ProfileChangePasswordActivity, in the shape of its neighbours
 * (ProfileOptInActivityMembersInjector).
 */
public final class ProfileChangePasswordActivityMembersInjector {
    public static void inject(ProfileChangePasswordActivity profileChangePasswordActivity, ChangePasswordPresenter presenter) {
        profileChangePasswordActivity.presenter = presenter;
    }
}
