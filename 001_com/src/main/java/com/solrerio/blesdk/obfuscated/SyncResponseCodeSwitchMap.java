/*
 * Built once when the class loads. It maps each SyncResponseCode ordinal to a switch case number:
 * 1 to 4 for the four listed failure codes, and 0, the array default, for every other code.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.enums.SyncResponseCode;

public final class SyncResponseCodeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[SyncResponseCode.values().length];

    static {
        $EnumSwitchMapping$0[SyncResponseCode.FAIL_DUE_TO_LACK_PERMISSION.ordinal()] = 1;
        $EnumSwitchMapping$0[SyncResponseCode.FAIL_DUE_TO_PENDING_WORKOUT.ordinal()] = 2;
        $EnumSwitchMapping$0[SyncResponseCode.FAIL_DUE_TO_SYNC_FAIL.ordinal()] = 3;
        $EnumSwitchMapping$0[SyncResponseCode.FAIL_DUE_TO_USER_DENY_STOP_WORKOUT.ordinal()] = 4;
    }
}
