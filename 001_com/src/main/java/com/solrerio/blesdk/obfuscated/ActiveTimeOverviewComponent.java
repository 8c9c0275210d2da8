/*
 * Declares a single inject method that takes an ActiveTimeOverviewFragment.
 */
package com.solrerio.blesdk.obfuscated;

public interface ActiveTimeOverviewComponent {
    void inject(ActiveTimeOverviewFragment activeTimeOverviewFragment);
}
