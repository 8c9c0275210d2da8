/*
 * Sleep states, sent by ordinal in SleepStateChange, so their order matters.
 */
package com.solrerio.fitness;

public enum SleepState {
    AWAKE,
    SLEEP,
    DEEP_SLEEP,
    UNKNOWN,
}
