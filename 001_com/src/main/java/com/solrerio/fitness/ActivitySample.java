package com.solrerio.fitness;

/**
 * An activity sample of a parse Result. No caller reads its fields.
 */
public final class ActivitySample {
}
