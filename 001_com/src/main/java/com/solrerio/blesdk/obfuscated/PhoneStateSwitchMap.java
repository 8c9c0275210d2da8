/*
 * Maps each phone state of the notification component to a case number: ringing 1, picked 2,
 * missed 3, end 4, and any other constant 0. The public array is built once in the static block.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.service.notification.DianaNotificationComponent;

public final class PhoneStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DianaNotificationComponent.PhoneStateEnum.values().length];
        $EnumSwitchMapping$0 = mapping;
        mapping[DianaNotificationComponent.PhoneStateEnum.RINGING.ordinal()] = 1;
        $EnumSwitchMapping$0[DianaNotificationComponent.PhoneStateEnum.PICKED.ordinal()] = 2;
        $EnumSwitchMapping$0[DianaNotificationComponent.PhoneStateEnum.MISSED.ordinal()] = 3;
        $EnumSwitchMapping$0[DianaNotificationComponent.PhoneStateEnum.END.ordinal()] = 4;
    }
}
