/*
 * Holds two lookup tables that turn FileAction and FileType constants, by ordinal, into fixed
 * small integers starting at 1.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.data.file.FileAction;
import com.solrerio.blesdk.device.data.file.FileType;

public final class FileEnumSwitchMappings {
    /**
     * Sized by values().length so that every constant has a slot. GET maps to 1 and PUT to 2, and
     * any other FileAction keeps the default 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[FileAction.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[FileAction.GET.ordinal()] = 1;
        $EnumSwitchMapping$0[FileAction.PUT.ordinal()] = 2;
        // Filled in the order written, so OTA reads 1 and DATA_COLLECTION_FILE reads 19. A
        // FileType constant with no line here reads 0.
        $EnumSwitchMapping$1 = new int[FileType.values().length];
        $EnumSwitchMapping$1[FileType.OTA.ordinal()] = 1;
        $EnumSwitchMapping$1[FileType.ACTIVITY_FILE.ordinal()] = 2;
        $EnumSwitchMapping$1[FileType.DEVICE_INFO.ordinal()] = 3;
        $EnumSwitchMapping$1[FileType.HARDWARE_LOG.ordinal()] = 4;
        $EnumSwitchMapping$1[FileType.FONT.ordinal()] = 5;
        $EnumSwitchMapping$1[FileType.ALL_FILE.ordinal()] = 6;
        $EnumSwitchMapping$1[FileType.ASSET.ordinal()] = 7;
        $EnumSwitchMapping$1[FileType.DEVICE_CONFIG.ordinal()] = 8;
        $EnumSwitchMapping$1[FileType.ALARM.ordinal()] = 9;
        $EnumSwitchMapping$1[FileType.NOTIFICATION_FILTER.ordinal()] = 10;
        $EnumSwitchMapping$1[FileType.MUSIC_CONTROL.ordinal()] = 11;
        $EnumSwitchMapping$1[FileType.MICRO_APP.ordinal()] = 12;
        $EnumSwitchMapping$1[FileType.WATCH_PARAMETERS_FILE.ordinal()] = 13;
        $EnumSwitchMapping$1[FileType.WATCH_APP_FILE.ordinal()] = 14;
        $EnumSwitchMapping$1[FileType.NOTIFICATION.ordinal()] = 15;
        $EnumSwitchMapping$1[FileType.UI_SCRIPT.ordinal()] = 16;
        $EnumSwitchMapping$1[FileType.LUTS_FILE.ordinal()] = 17;
        $EnumSwitchMapping$1[FileType.RATE_FILE.ordinal()] = 18;
        $EnumSwitchMapping$1[FileType.DATA_COLLECTION_FILE.ordinal()] = 19;
    }
}
