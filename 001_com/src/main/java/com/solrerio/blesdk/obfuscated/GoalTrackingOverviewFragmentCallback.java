/*
 * Single-method callback that is handed a goal tracking overview fragment.
 */
package com.solrerio.blesdk.obfuscated;

public interface GoalTrackingOverviewFragmentCallback
{
    void onResult(GoalTrackingOverviewFragment goalTrackingOverviewFragment);
}
