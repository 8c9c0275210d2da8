package com.portfolio.platform.data.legacy.threedotzero;

/**
 * The 3.0 goal-tracking micro app's setting (JSON): the daily target and the count reached.
 */
public class LegacyGoalTrackingSettings {
    private int target;
    private int value;

    public int getTarget() {
        return target;
    }

    public int getValue() {
        return value;
    }
}
