/*
 * Declares the injection entry point for the dependencies of a ProfileSetupActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.onboarding.profilesetup.ProfileSetupActivity;

public interface ProfileSetupComponent {
    public void inject(ProfileSetupActivity profileSetupActivity);
}
