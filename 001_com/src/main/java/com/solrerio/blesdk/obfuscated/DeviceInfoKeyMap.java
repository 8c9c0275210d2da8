/*
 * Maps each DeviceInformation.DeviceInfoItemKey constant to a case number from 1 to 18, indexed by
 * the constant's ordinal. The numbers are fixed here when the class is loaded rather than taken
 * from the ordinals, so code that switches over the looked-up int stays correct even if the enum's
 * declaration order changes.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.DeviceInformation;

public final class DeviceInfoKeyMap {
    /**
     * There is one slot per enum constant; a key that is added to the enum but not listed below
     * reads 0, which matches none of the cases 1 to 18.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[DeviceInformation.DeviceInfoItemKey.values().length];

    static {
        $EnumSwitchMapping$0[DeviceInformation.DeviceInfoItemKey.SERIAL_NUMBER.ordinal()] = 1;
        $EnumSwitchMapping$0[DeviceInformation.DeviceInfoItemKey.HARDWARE_REVISION.ordinal()] = 2;
        $EnumSwitchMapping$0[DeviceInformation.DeviceInfoItemKey.FIRMWARE_VERSION.ordinal()] = 3;
        $EnumSwitchMapping$0[DeviceInformation.DeviceInfoItemKey.MODEL_NUMBER.ordinal()] = 4;
        $EnumSwitchMapping$0[DeviceInformation.DeviceInfoItemKey.HEART_RATE_SERIAL_NUMBER.ordinal()] = 5;
        $EnumSwitchMapping$0[DeviceInformation.DeviceInfoItemKey.BOOTLOADER_VERSION.ordinal()] = 6;
        $EnumSwitchMapping$0[DeviceInformation.DeviceInfoItemKey.WATCH_APP_VERSION.ordinal()] = 7;
        $EnumSwitchMapping$0[DeviceInformation.DeviceInfoItemKey.FONT_VERSION.ordinal()] = 8;
        $EnumSwitchMapping$0[DeviceInformation.DeviceInfoItemKey.LUTS_VERSION.ordinal()] = 9;
        $EnumSwitchMapping$0[DeviceInformation.DeviceInfoItemKey.FILES_VERSION.ordinal()] = 10;
        $EnumSwitchMapping$0[DeviceInformation.DeviceInfoItemKey.BOND_REQUIREMENT.ordinal()] = 11;
        $EnumSwitchMapping$0[DeviceInformation.DeviceInfoItemKey.SUPPORTED_DEVICE_CONFIGS.ordinal()] = 12;
        $EnumSwitchMapping$0[DeviceInformation.DeviceInfoItemKey.DEVICE_SECURITY_VERSION.ordinal()] = 13;
        $EnumSwitchMapping$0[DeviceInformation.DeviceInfoItemKey.SOCKET_INFO.ordinal()] = 14;
        $EnumSwitchMapping$0[DeviceInformation.DeviceInfoItemKey.LOCALE.ordinal()] = 15;
        $EnumSwitchMapping$0[DeviceInformation.DeviceInfoItemKey.LOCALE_VERSION.ordinal()] = 16;
        $EnumSwitchMapping$0[DeviceInformation.DeviceInfoItemKey.SYSTEM_VERSION.ordinal()] = 17;
        // UNKNOWN gets its own case number, 18, rather than sharing the default 0 with unlisted
        // keys.
        $EnumSwitchMapping$0[DeviceInformation.DeviceInfoItemKey.UNKNOWN.ordinal()] = 18;
    }
}
