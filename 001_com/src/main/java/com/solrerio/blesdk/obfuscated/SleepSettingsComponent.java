/*
 * Declares an inject method that a component implements to fill a ProfileSetupFragment.
 */
package com.solrerio.blesdk.obfuscated;

public interface SleepSettingsComponent {

    void inject(ProfileSetupFragment sleepSettingFragment);
}
