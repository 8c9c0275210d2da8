/*
 * Builds, once at class load, a table that maps request result codes by ordinal to case numbers:
 * TIMEOUT is 1, CONNECTION_DROPPED 2 and BLUETOOTH_OFF 3. All other codes stay 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.logic.request.Request;

public final class RequestResultCodeMap {
    public static final int[] $EnumSwitchMapping$0 = new int[Request.Result.ResultCode.values().length];

    static {
        $EnumSwitchMapping$0[Request.Result.ResultCode.TIMEOUT.ordinal()] = 1;
        $EnumSwitchMapping$0[Request.Result.ResultCode.CONNECTION_DROPPED.ordinal()] = 2;
        $EnumSwitchMapping$0[Request.Result.ResultCode.BLUETOOTH_OFF.ordinal()] = 3;
    }
}
