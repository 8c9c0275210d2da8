/*
 * Lists the device configuration entries, each pairing a short wire id with a log name, and offers
 * reverse lookups from either one. Both lookups scan values() in declaration order and return null
 * when nothing matches, so callers must handle null.
 */
package com.solrerio.blesdk.device.data.config;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum DeviceConfigKey {
    BIOMETRIC_PROFILE((short) 1, "biometric_profile"),
    DAILY_STEP((short) 2, "daily_step"),
    DAILY_STEP_GOAL((short) 3, "daily_step_goal"),
    DAILY_CALORIE((short) 4, "daily_calories"),
    DAILY_CALORIE_GOAL((short) 5, "daily_calories_goal"),
    DAILY_TOTAL_ACTIVE_MINUTE((short) 6, "daily_active_minutes"),
    DAILY_ACTIVE_MINUTE_GOAL((short) 7, "daily_active_minute_goal"),
    DAILY_DISTANCE((short) 8, "daily_distance"),
    INACTIVE_NUDGE((short) 9, "inactive_nudge"),
    VIBE_STRENGTH((short) 10, "vibe_strength_level"),
    DO_NOT_DISTURB_SCHEDULE((short) 11, "dnd_schedule"),
    TIME((short) 12, "time"),
    BATTERY((short) 13, "battery"),
    HEART_RATE_MODE((short) 14, "heart_rate_mode"),
    DAILY_SLEEP((short) 15, "daily_sleep"),
    DISPLAY_UNIT((short) 16, "display_unit"),
    SECOND_TIMEZONE_OFFSET((short) 17, "second_timezone_offset"),
    CURRENT_HEART_RATE((short) 18, "current_heart_rate");

    public static final Companion Companion = new Companion(null);
    /**
     * Equals the byte width of a short, the type every entryId uses.
     */
    public static final int ENTRY_ID_LENGTH = 2;
    private final short entryId;
    private final String logName;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Ids run from 1 to 18 with no repeats, so at most one key matches; an id such as 0 or 19
         * returns null.
         */
        public final DeviceConfigKey fromId(short entryId) {
            for (DeviceConfigKey key : DeviceConfigKey.values()) {
                if (key.getEntryId() == entryId) {
                    return key;
                }
            }
            return null;
        }

        /**
         * Matching is exact and case-sensitive, and log names differ from constant names in
         * places: DAILY_CALORIE is found by "daily_calories", not "daily_calorie". A null logName
         * matches no key and yields null, since Intrinsics.areEqual compares null-safely.
         */
        public final DeviceConfigKey fromLogName(String logName) {
            for (DeviceConfigKey key : DeviceConfigKey.values()) {
                if (Intrinsics.areEqual(logName, key.getLogName())) {
                    return key;
                }
            }
            return null;
        }
    }

    DeviceConfigKey(short entryId, String logName) {
        this.entryId = entryId;
        this.logName = logName;
    }

    /**
     * Static shortcuts that forward to the Companion lookups.
     */
    public static DeviceConfigKey fromId(short entryId) {
        return Companion.fromId(entryId);
    }

    public static DeviceConfigKey fromLogName(String logName) {
        return Companion.fromLogName(logName);
    }

    public final short getEntryId() {
        return this.entryId;
    }

    public final String getLogName() {
        return this.logName;
    }
}
