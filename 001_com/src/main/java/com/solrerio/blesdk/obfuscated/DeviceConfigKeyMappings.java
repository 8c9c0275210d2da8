/*
 * Holds a lookup table from each DeviceConfigKey constant's ordinal to a case number. The static
 * block fills eighteen slots with 1 through 18 in the order listed, which differs from the case
 * order in parseConfigItems' switch. The array is sized from values() when the class loads, so
 * every constant has a slot, and any constant not assigned keeps Java's default of 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.data.config.DeviceConfigKey;

public final class DeviceConfigKeyMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[DeviceConfigKey.values().length];

    static {
        // Values start at 1, so a listed key is always distinguishable from an unlisted one, which
        // reads 0.
        $EnumSwitchMapping$0[DeviceConfigKey.BIOMETRIC_PROFILE.ordinal()] = 1;
        $EnumSwitchMapping$0[DeviceConfigKey.DAILY_STEP.ordinal()] = 2;
        $EnumSwitchMapping$0[DeviceConfigKey.DAILY_STEP_GOAL.ordinal()] = 3;
        $EnumSwitchMapping$0[DeviceConfigKey.DAILY_CALORIE.ordinal()] = 4;
        $EnumSwitchMapping$0[DeviceConfigKey.DAILY_CALORIE_GOAL.ordinal()] = 5;
        $EnumSwitchMapping$0[DeviceConfigKey.DAILY_TOTAL_ACTIVE_MINUTE.ordinal()] = 6;
        $EnumSwitchMapping$0[DeviceConfigKey.DAILY_ACTIVE_MINUTE_GOAL.ordinal()] = 7;
        $EnumSwitchMapping$0[DeviceConfigKey.DAILY_DISTANCE.ordinal()] = 8;
        $EnumSwitchMapping$0[DeviceConfigKey.INACTIVE_NUDGE.ordinal()] = 9;
        $EnumSwitchMapping$0[DeviceConfigKey.VIBE_STRENGTH.ordinal()] = 10;
        $EnumSwitchMapping$0[DeviceConfigKey.DO_NOT_DISTURB_SCHEDULE.ordinal()] = 11;
        $EnumSwitchMapping$0[DeviceConfigKey.TIME.ordinal()] = 12;
        $EnumSwitchMapping$0[DeviceConfigKey.BATTERY.ordinal()] = 13;
        $EnumSwitchMapping$0[DeviceConfigKey.HEART_RATE_MODE.ordinal()] = 14;
        $EnumSwitchMapping$0[DeviceConfigKey.DAILY_SLEEP.ordinal()] = 15;
        $EnumSwitchMapping$0[DeviceConfigKey.DISPLAY_UNIT.ordinal()] = 16;
        $EnumSwitchMapping$0[DeviceConfigKey.SECOND_TIMEZONE_OFFSET.ordinal()] = 17;
        $EnumSwitchMapping$0[DeviceConfigKey.CURRENT_HEART_RATE.ordinal()] = 18;
    }
}
