package com.solrerio.blesdk.obfuscated;

/**
 * Stress level of one bar of the stress chart, from -100 to 100.
 */
public class StressEntry {
    private final int value;

    public StressEntry(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
