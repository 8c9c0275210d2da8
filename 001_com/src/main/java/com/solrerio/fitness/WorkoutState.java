package com.solrerio.fitness;

/**
 * A workout state as the fitness algorithm gives it; the app maps it by ordinal.
 */
public enum WorkoutState {
    START,
    END,
    PAUSE,
    RESUME
}
