/*
 * Declares the injection entry point that fills the dependencies of an
 * OnboardingHeightWeightActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.onboarding.heightweight.OnboardingHeightWeightActivity;

public interface HeightWeightComponent {
    public void inject(OnboardingHeightWeightActivity profileSetupActivity);
}
