/*
 * One goal-tracking tap kept in FitnessData's goal list: its start time, the timezone offset in
 * seconds at that time, and the id of the goal tapped.
 */
package com.solrerio.fitness;

/**
 * One goal-tracking tap on the device.
 */
public final class GoalTracking {

    final int mStartTime;
    final int mTimezoneOffsetInSecond;
    final int mGoalId;

    public GoalTracking(int startTime, int timezoneOffsetInSecond, int goalId) {
        mStartTime = startTime;
        mTimezoneOffsetInSecond = timezoneOffsetInSecond;
        mGoalId = goalId;
    }

    public int getStartTime() {
        return mStartTime;
    }

    public int getTimezoneOffsetInSecond() {
        return mTimezoneOffsetInSecond;
    }

    public int getGoalId() {
        return mGoalId;
    }
}
