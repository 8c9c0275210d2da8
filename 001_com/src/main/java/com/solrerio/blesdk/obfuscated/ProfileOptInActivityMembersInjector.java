/*
 * Sets the presenter field of a ProfileOptInActivity from the caller's presenter; a later call
 * replaces it.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.profile.opt.ProfileOptInActivity;

public final class ProfileOptInActivityMembersInjector {
    public static void inject(ProfileOptInActivity profileOptInActivity, ProfileOptInPresenter presenter) {
        profileOptInActivity.presenter = presenter;
    }
}
