/*
 * A component interface with one inject method for a CaloriesOverviewFragment.
 */
package com.solrerio.blesdk.obfuscated;

public interface CaloriesOverviewComponent {

    void inject(CaloriesOverviewFragment fragment);
}
