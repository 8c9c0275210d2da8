/*
 * One workout from a FitnessData's workout list, holding its own Step, Calorie, Distance and
 * HeartRate series alongside its id and times. The constructor stores each argument as given and
 * the getters return the same objects, so a caller that changes a returned list changes the
 * session.
 */
package com.solrerio.fitness;

import java.util.ArrayList;

/**
 * One workout session recorded by the device (times in epoch seconds).
 */
public final class WorkoutSession {

    final int mId;
    final int mStarttime;
    final int mEndtime;
    final int mTimezoneOffsetInSecond;
    /**
     * Stored on its own next to starttime and endtime; nothing here derives it from them or checks
     * it against them.
     */
    final int mDuration;
    final WorkoutType mType;
    final Step mStep;
    final Calorie mCalorie;
    final Distance mDistance;
    final HeartRate mHeartrate;
    /**
     * The workout's state changes, kept in the list the constructor received.
     */
    final ArrayList<WorkoutStateChange> mStateChanges;

    public WorkoutSession(int id, int starttime, int endtime, int timezoneOffsetInSecond, int duration, WorkoutType type, Step step, Calorie calorie, Distance distance, HeartRate heartrate, ArrayList<WorkoutStateChange> stateChanges) {
        mId = id;
        mStarttime = starttime;
        mEndtime = endtime;
        mTimezoneOffsetInSecond = timezoneOffsetInSecond;
        mDuration = duration;
        mType = type;
        mStep = step;
        mCalorie = calorie;
        mDistance = distance;
        mHeartrate = heartrate;
        mStateChanges = stateChanges;
    }

    public int getId() {
        return mId;
    }

    public int getStarttime() {
        return mStarttime;
    }

    public int getEndtime() {
        return mEndtime;
    }

    public int getTimezoneOffsetInSecond() {
        return mTimezoneOffsetInSecond;
    }

    public int getDuration() {
        return mDuration;
    }

    public WorkoutType getType() {
        return mType;
    }

    public Step getStep() {
        return mStep;
    }

    public Calorie getCalorie() {
        return mCalorie;
    }

    public Distance getDistance() {
        return mDistance;
    }

    public HeartRate getHeartrate() {
        return mHeartrate;
    }

    public ArrayList<WorkoutStateChange> getStateChanges() {
        return mStateChanges;
    }
}
