/*
 * Holds four ordinal-indexed lookup tables, one each for FileType, MicroAppVariantId, MicroAppId
 * and AsyncEventType, mapping the listed constants to case numbers counted from 1. Each array is
 * sized from its enum's values(), so it has a slot for every constant, and constants not assigned
 * keep the default 0. The FileType table is created in its field initializer, and the other three
 * are created inside the static block. Java runs that block after the initializer, in textual
 * order, so all four tables exist once the class has loaded.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.data.file.FileType;
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType;
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppId;
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppVariantId;

public final class FileTypeSwitchMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[FileType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        // Nineteen FileType constants receive 1 through 19 in the order listed.
        $EnumSwitchMapping$0[FileType.HARDWARE_LOG.ordinal()] = 1;
        $EnumSwitchMapping$0[FileType.ALARM.ordinal()] = 2;
        $EnumSwitchMapping$0[FileType.ACTIVITY_FILE.ordinal()] = 3;
        $EnumSwitchMapping$0[FileType.NOTIFICATION_FILTER.ordinal()] = 4;
        $EnumSwitchMapping$0[FileType.DEVICE_CONFIG.ordinal()] = 5;
        $EnumSwitchMapping$0[FileType.DATA_COLLECTION_FILE.ordinal()] = 6;
        $EnumSwitchMapping$0[FileType.OTA.ordinal()] = 7;
        $EnumSwitchMapping$0[FileType.FONT.ordinal()] = 8;
        $EnumSwitchMapping$0[FileType.MUSIC_CONTROL.ordinal()] = 9;
        $EnumSwitchMapping$0[FileType.UI_SCRIPT.ordinal()] = 10;
        $EnumSwitchMapping$0[FileType.ASSET.ordinal()] = 11;
        $EnumSwitchMapping$0[FileType.NOTIFICATION.ordinal()] = 12;
        $EnumSwitchMapping$0[FileType.DEVICE_INFO.ordinal()] = 13;
        $EnumSwitchMapping$0[FileType.ALL_FILE.ordinal()] = 14;
        $EnumSwitchMapping$0[FileType.MICRO_APP.ordinal()] = 15;
        $EnumSwitchMapping$0[FileType.WATCH_PARAMETERS_FILE.ordinal()] = 16;
        $EnumSwitchMapping$0[FileType.WATCH_APP_FILE.ordinal()] = 17;
        $EnumSwitchMapping$0[FileType.LUTS_FILE.ordinal()] = 18;
        $EnumSwitchMapping$0[FileType.RATE_FILE.ordinal()] = 19;
        // Only ETA and TRAVEL are mapped; every other variant id reads 0.
        $EnumSwitchMapping$1 = new int[MicroAppVariantId.values().length];
        $EnumSwitchMapping$1[MicroAppVariantId.ETA.ordinal()] = 1;
        $EnumSwitchMapping$1[MicroAppVariantId.TRAVEL.ordinal()] = 2;
        // Two MicroAppId constants are mapped, to 1 and 2; the rest read 0.
        $EnumSwitchMapping$2 = new int[MicroAppId.values().length];
        $EnumSwitchMapping$2[MicroAppId.COMMUTE_TIME.ordinal()] = 1;
        $EnumSwitchMapping$2[MicroAppId.RING_PHONE.ordinal()] = 2;
        // Eight event types take 1 through 8; any type not listed reads 0.
        $EnumSwitchMapping$3 = new int[AsyncEventType.values().length];
        $EnumSwitchMapping$3[AsyncEventType.JSON_FILE_EVENT.ordinal()] = 1;
        $EnumSwitchMapping$3[AsyncEventType.HEARTBEAT_EVENT.ordinal()] = 2;
        $EnumSwitchMapping$3[AsyncEventType.SERVICE_CHANGE_EVENT.ordinal()] = 3;
        $EnumSwitchMapping$3[AsyncEventType.CONNECTION_PARAM_CHANGE_EVENT.ordinal()] = 4;
        $EnumSwitchMapping$3[AsyncEventType.APP_NOTIFICATION_EVENT.ordinal()] = 5;
        $EnumSwitchMapping$3[AsyncEventType.MUSIC_EVENT.ordinal()] = 6;
        $EnumSwitchMapping$3[AsyncEventType.BACKGROUND_SYNC_EVENT.ordinal()] = 7;
        $EnumSwitchMapping$3[AsyncEventType.MICRO_APP_EVENT.ordinal()] = 8;
    }
}
