/*
 * Pairs each source constant with text equal to its own name and parses such text back, ignoring
 * case, with Device as the fallback.
 */
package com.portfolio.platform.enums;

import android.text.TextUtils;

public enum FitnessSourceType {
    Device("Device"), User("User"), Mock("Mock");

    private final String value;

    FitnessSourceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static FitnessSourceType fromString(String val) {
        if (!TextUtils.isEmpty(val)) {
            for (FitnessSourceType fitnessSourceType : values()) {
                if (val.equalsIgnoreCase(fitnessSourceType.value)) {
                    return fitnessSourceType;
                }
            }
        }
        return Device;
    }

    /**
     * Returns the same string as getValue, which is also the same as name() because each value
     * matches its constant.
     */
    public String getName() {
        return value;
    }
}
