package com.solrerio.fitness;

/**
 * The user's gender as the fitness algorithm takes it; a UserProfile carries it by ordinal.
 */
public enum Gender {
    UNSPECIFIED,
    MALE,
    FEMALE
}
