/*
 * One resting heart rate reading listed in FitnessData: its start time, the timezone offset in
 * seconds and the value, all stored as the constructor receives them.
 */
package com.solrerio.fitness;

/**
 * One resting heart rate reading.
 */
public final class Resting {

    final int mStartTime;
    final int mTimezoneOffsetInSecond;
    final int mValue;

    public Resting(int startTime, int timezoneOffsetInSecond, int value) {
        mStartTime = startTime;
        mTimezoneOffsetInSecond = timezoneOffsetInSecond;
        mValue = value;
    }

    public int getStartTime() {
        return mStartTime;
    }

    public int getTimezoneOffsetInSecond() {
        return mTimezoneOffsetInSecond;
    }

    public int getValue() {
        return mValue;
    }
}
