package com.solrerio.blesdk.obfuscated;

public interface ResultCallback3
{
    /**
     * A single callback that receives a GoalTrackingOverviewFragment as its result.
     */
    void onResult(GoalTrackingOverviewFragment goalTrackingOverviewFragment);
}
