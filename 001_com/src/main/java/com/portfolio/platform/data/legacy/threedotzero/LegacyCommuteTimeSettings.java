package com.portfolio.platform.data.legacy.threedotzero;

/**
 * The 3.0 commute-time micro app's setting (JSON): where to, how the time shows ("travel" or
 * "eta") and whether the route avoids tolls.
 */
public class LegacyCommuteTimeSettings {
    private String destination;
    private String timeFormat;
    private boolean isAvoidTolls;

    public String getDestination() {
        return destination;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public boolean isIsAvoidTolls() {
        return isAvoidTolls;
    }
}
