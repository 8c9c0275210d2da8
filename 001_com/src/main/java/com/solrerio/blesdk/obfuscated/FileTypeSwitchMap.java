/*
 * Maps FileType ordinals to case numbers: ACTIVITY_FILE to 1, HARDWARE_LOG to 2, and any other
 * constant to 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.data.file.FileType;

public final class FileTypeSwitchMap {
    public static final /* synthetic */ int[] $EnumSwitchMapping$0 = new int[FileType.values().length];

    static {
        $EnumSwitchMapping$0[FileType.ACTIVITY_FILE.ordinal()] = 1;
        $EnumSwitchMapping$0[FileType.HARDWARE_LOG.ordinal()] = 2;
    }
}
