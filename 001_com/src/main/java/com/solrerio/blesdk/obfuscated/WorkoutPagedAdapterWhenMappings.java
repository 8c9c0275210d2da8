/*
 * Holds a static table, filled once when the class loads, that a switch over
 * WorkoutPagedAdapter.WorkoutItem indexes by ordinal.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.details.activity.WorkoutPagedAdapter;

// Maps WorkoutItem ordinals to the case labels of a switch over WorkoutItem
public final class WorkoutPagedAdapterWhenMappings {
    /**
     * Sized by values().length, so every constant has a slot. For example, ACTIVE_TIME's slot
     * holds 1 and HEART_RATE's holds 4, while any constant not assigned below keeps the default 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[WorkoutPagedAdapter.WorkoutItem.values().length];

    static {
        $EnumSwitchMapping$0[WorkoutPagedAdapter.WorkoutItem.ACTIVE_TIME.ordinal()] = 1;
        $EnumSwitchMapping$0[WorkoutPagedAdapter.WorkoutItem.STEPS.ordinal()] = 2;
        $EnumSwitchMapping$0[WorkoutPagedAdapter.WorkoutItem.CALORIES.ordinal()] = 3;
        $EnumSwitchMapping$0[WorkoutPagedAdapter.WorkoutItem.HEART_RATE.ordinal()] = 4;
    }
}
