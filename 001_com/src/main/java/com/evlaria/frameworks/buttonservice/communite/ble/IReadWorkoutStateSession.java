package com.evlaria.frameworks.buttonservice.communite.ble;

/** A session that waits for the user to say whether the running workout is to be stopped. */
public interface IReadWorkoutStateSession {
    void confirmStopWorkout(String serial, boolean isStop);
}
