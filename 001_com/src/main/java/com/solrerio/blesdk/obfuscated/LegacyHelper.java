/*
 * Translates legacy button input into newer values: a gesture becomes a named button position, and
 * an integer action code becomes a micro-app identifier. Both methods are stateless lookups
 * reached through the shared instance. Each logs its input at debug level and returns a fallback
 * instead of throwing when nothing matches: "top" for positions, null for action codes.
 */
package com.solrerio.blesdk.obfuscated;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.evlaria.frameworks.buttonservice.model.microapp.MicroAppInstruction;
import com.evlaria.frameworks.common.enums.Gesture;

public final class LegacyHelper {
    /**
     * Single shared instance; the private constructor stops callers from creating others.
     */
    public static final LegacyHelper INSTANCE = new LegacyHelper();

    private LegacyHelper() {}

    /**
     * Groups gestures by the button number in their names, whatever the press count or hold: BT1
     * gives "top", BT2 "middle", BT3 "bottom". For example, SAM_BT2_DOUBLE_PRESS_AND_HOLD returns
     * "middle".
     */
    public final String convertGestureToPosition(Gesture gesture) {
        FLogger.INSTANCE.getLocal().d("LegacyHelper", "convertGestureToPosition " + gesture);
        // A switch on a null enum would throw NullPointerException, so null skips it and, like any
        // unlisted gesture, falls through to the error log and the "top" default.
        if (gesture != null) {
            switch (gesture) {
                case SAM_BT1_SINGLE_PRESS:
                case SAM_BT1_SINGLE_PRESS_AND_HOLD:
                case SAM_BT1_DOUBLE_PRESS:
                case SAM_BT1_DOUBLE_PRESS_AND_HOLD:
                case SAM_BT1_TRIPLE_PRESS:
                case SAM_BT1_TRIPLE_PRESS_AND_HOLD:
                case SAM_BT1_PRESSED:
                    return "top";
                case SAM_BT2_SINGLE_PRESS:
                case SAM_BT2_SINGLE_PRESS_AND_HOLD:
                case SAM_BT2_DOUBLE_PRESS:
                case SAM_BT2_DOUBLE_PRESS_AND_HOLD:
                case SAM_BT2_TRIPLE_PRESS:
                case SAM_BT2_TRIPLE_PRESS_AND_HOLD:
                case SAM_BT2_PRESSED:
                    return "middle";
                case SAM_BT3_SINGLE_PRESS:
                case SAM_BT3_SINGLE_PRESS_AND_HOLD:
                case SAM_BT3_DOUBLE_PRESS:
                case SAM_BT3_DOUBLE_PRESS_AND_HOLD:
                case SAM_BT3_TRIPLE_PRESS:
                case SAM_BT3_TRIPLE_PRESS_AND_HOLD:
                case SAM_BT3_PRESSED:
                    return "bottom";
            }
        }
        // Reached only when no case returned. The caller still receives "top", so an unknown
        // gesture looks like a BT1 gesture except in this error log.
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        StringBuilder sb = new StringBuilder();
        sb.append("unknown gesture ");
        sb.append(gesture);
        sb.append(' ');
        local.e("LegacyHelper", sb.toString());
        return "top";
    }

    /**
     * Maps numeric action codes to micro-app IDs through a chain of equality tests, and several
     * codes can share one ID. For example, 101, 102 and 103 all give music control, and 201 or 202
     * give selfie.
     */
    public final MicroAppInstruction.MicroAppID convertActionToMicroAppId(Integer num) {
        FLogger.INSTANCE.getLocal().d("LegacyHelper", "convertActionToMicroAppId " + num);
        if ((num != null && num.intValue() == 101) || ((num != null && num.intValue() == 102) || (num != null && num.intValue() == 103))) {
            return MicroAppInstruction.MicroAppID.UAPP_HID_MEDIA_CONTROL_MUSIC;
        }
        if (num != null && num.intValue() == 104) {
            return MicroAppInstruction.MicroAppID.UAPP_HID_MEDIA_VOL_UP_ID;
        }
        if (num != null && num.intValue() == 105) {
            return MicroAppInstruction.MicroAppID.UAPP_HID_MEDIA_VOL_DOWN_ID;
        }
        if (num != null && num.intValue() == 2001) {
            return MicroAppInstruction.MicroAppID.UAPP_ACTIVITY_TAGGING_ID;
        }
        if (num != null && num.intValue() == 1000) {
            return MicroAppInstruction.MicroAppID.UAPP_GOAL_TRACKING_ID;
        }
        if (num != null && num.intValue() == 2003) {
            return MicroAppInstruction.MicroAppID.UAPP_DATE_ID;
        }
        if (num != null && num.intValue() == 2004) {
            return MicroAppInstruction.MicroAppID.UAPP_TIME2_ID;
        }
        if (num != null && num.intValue() == 2002) {
            return MicroAppInstruction.MicroAppID.UAPP_ALERT_ID;
        }
        if (num != null && num.intValue() == 2005) {
            return MicroAppInstruction.MicroAppID.UAPP_ALARM_ID;
        }
        if (num != null && num.intValue() == 3001) {
            return MicroAppInstruction.MicroAppID.UAPP_WEATHER_STANDARD;
        }
        if (num != null && num.intValue() == 3002) {
            return MicroAppInstruction.MicroAppID.UAPP_COMMUTE_TIME;
        }
        if (num != null && num.intValue() == 505) {
            return MicroAppInstruction.MicroAppID.UAPP_RING_PHONE;
        }
        if ((num != null && num.intValue() == 201) || (num != null && num.intValue() == 202)) {
            return MicroAppInstruction.MicroAppID.UAPP_SELFIE;
        }
        if (num != null && num.intValue() == 2006) {
            return MicroAppInstruction.MicroAppID.UAPP_TOGGLE_MODE;
        }
        // The test is inverted: by this point any value other than 2007, null included, has
        // matched no code and yields null. A new code must be added before this line.
        if (num == null || num.intValue() != 2007) {
            return null;
        }
        return MicroAppInstruction.MicroAppID.UAPP_STOPWATCH;
    }
}
