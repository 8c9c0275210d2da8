package com.solrerio.fitness;

/**
 * A workout state taken at a second from the session's start.
 */
public final class WorkoutStateChange {

    final WorkoutState mState;
    final int mIndexInSecond;

    public WorkoutStateChange(WorkoutState state, int indexInSecond) {
        mState = state;
        mIndexInSecond = indexInSecond;
    }

    public WorkoutState getState() {
        return mState;
    }

    public int getIndexInSecond() {
        return mIndexInSecond;
    }
}
