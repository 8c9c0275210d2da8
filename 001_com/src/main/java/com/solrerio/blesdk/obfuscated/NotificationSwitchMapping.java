/*
 * Holds three lookup tables, each indexed by an enum constant's ordinal, giving the case number a
 * switch uses: the first two rank TEXT and CALL of NotificationSource in opposite order, and the
 * third numbers CALL, SMS and APP_FILTER of NotificationType from 1 to 3; any other constant reads
 * 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.NotificationSource;
import com.portfolio.platform.data.NotificationType;

public final class NotificationSwitchMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[NotificationSource.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[NotificationSource.TEXT.ordinal()] = 1;
        $EnumSwitchMapping$0[NotificationSource.CALL.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[NotificationSource.values().length];
        $EnumSwitchMapping$1[NotificationSource.CALL.ordinal()] = 1;
        $EnumSwitchMapping$1[NotificationSource.TEXT.ordinal()] = 2;
        $EnumSwitchMapping$2 = new int[NotificationType.values().length];
        $EnumSwitchMapping$2[NotificationType.CALL.ordinal()] = 1;
        $EnumSwitchMapping$2[NotificationType.SMS.ordinal()] = 2;
        $EnumSwitchMapping$2[NotificationType.APP_FILTER.ordinal()] = 3;
    }
}
