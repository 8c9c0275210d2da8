package com.solrerio.fitness;

/**
 * The kind of a workout session as the fitness algorithm gives it; the app maps it by ordinal.
 */
public enum WorkoutType {
    UNKNOWN,
    RUNNING,
    CYCLING,
    TREADMILL,
    ELLIPTICAL,
    WEIGHTS,
    WORKOUT
}
