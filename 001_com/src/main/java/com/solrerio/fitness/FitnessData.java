/*
 * Everything the fitness algorithm parsed for one period, from startTime to endTime: whole-period
 * Step, ActiveMinute, Calorie, Distance and HeartRate series plus lists of resting readings,
 * sleeps, workouts and goal taps. All fields are final and set once by the constructor, and each
 * getter returns the stored object itself, so the lists are shared with the caller rather than
 * copied.
 */
package com.solrerio.fitness;

import java.util.ArrayList;

/**
 * The fitness data of one period that the algorithm parsed from the device's files (times in epoch seconds).
 */
public final class FitnessData {

    final int mStartTime;
    final int mEndTime;
    /**
     * The period's timezone offset in seconds; each Resting, GoalTracking and WorkoutSession entry
     * carries its own as well.
     */
    final int mTimezoneOffsetInSecond;
    final Step mStep;
    final ActiveMinute mActiveMinute;
    final Calorie mCalorie;
    final Distance mDistance;
    /**
     * Individual resting heart rate readings, separate from the period's heart rate series in
     * mHeartrate.
     */
    final ArrayList<Resting> mResting;
    final HeartRate mHeartrate;
    final ArrayList<SleepSession> mSleeps;
    final ArrayList<WorkoutSession> mWorkouts;
    final ArrayList<GoalTracking> mGoals;

    public FitnessData(int startTime, int endTime, int timezoneOffsetInSecond, Step step, ActiveMinute activeMinute, Calorie calorie, Distance distance, ArrayList<Resting> resting, HeartRate heartrate, ArrayList<SleepSession> sleeps, ArrayList<WorkoutSession> workouts, ArrayList<GoalTracking> goals) {
        mStartTime = startTime;
        mEndTime = endTime;
        mTimezoneOffsetInSecond = timezoneOffsetInSecond;
        mStep = step;
        mActiveMinute = activeMinute;
        mCalorie = calorie;
        mDistance = distance;
        mResting = resting;
        mHeartrate = heartrate;
        mSleeps = sleeps;
        mWorkouts = workouts;
        mGoals = goals;
    }

    public int getStartTime() {
        return mStartTime;
    }

    public int getEndTime() {
        return mEndTime;
    }

    public int getTimezoneOffsetInSecond() {
        return mTimezoneOffsetInSecond;
    }

    public Step getStep() {
        return mStep;
    }

    public ActiveMinute getActiveMinute() {
        return mActiveMinute;
    }

    public Calorie getCalorie() {
        return mCalorie;
    }

    public Distance getDistance() {
        return mDistance;
    }

    public ArrayList<Resting> getResting() {
        return mResting;
    }

    public HeartRate getHeartrate() {
        return mHeartrate;
    }

    public ArrayList<SleepSession> getSleeps() {
        return mSleeps;
    }

    public ArrayList<WorkoutSession> getWorkouts() {
        return mWorkouts;
    }

    public ArrayList<GoalTracking> getGoals() {
        return mGoals;
    }
}
