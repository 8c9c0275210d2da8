/*
 * Maps each movement constant to a lower-case text value and back; parsing ignores case and falls
 * back to WALKING, so callers always get a constant.
 */
package com.portfolio.platform.enums;

import android.text.TextUtils;

public enum FitnessMovementType {
    WALKING("walking"),  RUNNING("running"), BIKING("biking");
    private final String value;

    FitnessMovementType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static FitnessMovementType fromString(String val) {
        if (!TextUtils.isEmpty(val)) {
            for (FitnessMovementType fitnessMovementType : values()) {
                if (val.equalsIgnoreCase(fitnessMovementType.value)) {
                    return fitnessMovementType;
                }
            }
        }
        // Null, empty or unmatched text such as "swimming" lands here.
        return WALKING;
    }
}
