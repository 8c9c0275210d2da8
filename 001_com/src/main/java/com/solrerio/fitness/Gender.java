package com.solrerio.fitness;

/**
 * The user's gender as the fitness algorithm takes it. UserProfile parcels it by ordinal.
 */
public enum Gender {
    UNSPECIFIED,
    MALE,
    FEMALE,
}
