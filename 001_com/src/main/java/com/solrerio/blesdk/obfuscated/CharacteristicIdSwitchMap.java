/*
 * Two lookup tables, each indexed by CharacteristicId ordinal, map ten characteristic ids to the
 * numbers 1 through 10. Any constant not listed keeps Java's zero-filled default of 0. Both tables
 * list the same ten constants in different orders, so one id can map to different numbers; for
 * example, ASYNC is 10 in the first table and 7 in the second. Both tables are sized from
 * values().length, so a new enum constant is still a valid index but reads as 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;

public final class CharacteristicIdSwitchMap {

    /**
     * Sized to the enum at class initialization, so every ordinal is a valid index.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[GattCharacteristic.CharacteristicId.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[GattCharacteristic.CharacteristicId.MODEL_NUMBER.ordinal()] = 1;
        $EnumSwitchMapping$0[GattCharacteristic.CharacteristicId.SERIAL_NUMBER.ordinal()] = 2;
        $EnumSwitchMapping$0[GattCharacteristic.CharacteristicId.FIRMWARE_VERSION.ordinal()] = 3;
        $EnumSwitchMapping$0[GattCharacteristic.CharacteristicId.SOFTWARE_REVISION.ordinal()] = 4;
        $EnumSwitchMapping$0[GattCharacteristic.CharacteristicId.DC.ordinal()] = 5;
        $EnumSwitchMapping$0[GattCharacteristic.CharacteristicId.FTC.ordinal()] = 6;
        $EnumSwitchMapping$0[GattCharacteristic.CharacteristicId.FTD.ordinal()] = 7;
        $EnumSwitchMapping$0[GattCharacteristic.CharacteristicId.FTD_1.ordinal()] = 8;
        $EnumSwitchMapping$0[GattCharacteristic.CharacteristicId.AUTHENTICATION.ordinal()] = 9;
        $EnumSwitchMapping$0[GattCharacteristic.CharacteristicId.ASYNC.ordinal()] = 10;
        // The second table is allocated inside the static block, after the first table is filled.
        $EnumSwitchMapping$1 = new int[GattCharacteristic.CharacteristicId.values().length];
        $EnumSwitchMapping$1[GattCharacteristic.CharacteristicId.MODEL_NUMBER.ordinal()] = 1;
        $EnumSwitchMapping$1[GattCharacteristic.CharacteristicId.SERIAL_NUMBER.ordinal()] = 2;
        $EnumSwitchMapping$1[GattCharacteristic.CharacteristicId.FIRMWARE_VERSION.ordinal()] = 3;
        $EnumSwitchMapping$1[GattCharacteristic.CharacteristicId.SOFTWARE_REVISION.ordinal()] = 4;
        $EnumSwitchMapping$1[GattCharacteristic.CharacteristicId.DC.ordinal()] = 5;
        $EnumSwitchMapping$1[GattCharacteristic.CharacteristicId.FTC.ordinal()] = 6;
        // The order differs from the first table here: ASYNC takes 7, and FTD, FTD_1 and
        // AUTHENTICATION move up by one to 8, 9 and 10.
        $EnumSwitchMapping$1[GattCharacteristic.CharacteristicId.ASYNC.ordinal()] = 7;
        $EnumSwitchMapping$1[GattCharacteristic.CharacteristicId.FTD.ordinal()] = 8;
        $EnumSwitchMapping$1[GattCharacteristic.CharacteristicId.FTD_1.ordinal()] = 9;
        $EnumSwitchMapping$1[GattCharacteristic.CharacteristicId.AUTHENTICATION.ordinal()] = 10;
    }
}
