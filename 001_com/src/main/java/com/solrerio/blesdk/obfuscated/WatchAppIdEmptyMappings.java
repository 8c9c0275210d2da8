/*
 * Ordinal-indexed table in which only WatchAppId.EMPTY maps to 1, and every other constant reads
 * 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.data.watchapp.WatchAppId;

public final class WatchAppIdEmptyMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[WatchAppId.values().length];

    static {
        $EnumSwitchMapping$0[WatchAppId.EMPTY.ordinal()] = 1;
    }
}
