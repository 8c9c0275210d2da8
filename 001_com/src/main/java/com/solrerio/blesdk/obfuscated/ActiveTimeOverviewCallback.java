/*
 * Declares one injection hook that takes an ActivityOverviewFragment.
 */
package com.solrerio.blesdk.obfuscated;

public interface ActiveTimeOverviewCallback {

    void inject(ActivityOverviewFragment activityOverviewFragment);
}
