/*
 * Declares the injection entry point for the dependencies of a ProfileSetupFragment.
 */
package com.solrerio.blesdk.obfuscated;

public interface SleepDetailComponent {
    public void inject(ProfileSetupFragment profileSetupFragment);
}
