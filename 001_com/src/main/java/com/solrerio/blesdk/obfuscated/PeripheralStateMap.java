/*
 * Holds five ordinal-indexed tables that turn Peripheral.State, Device.State, FeatureErrorCode and
 * PhaseId constants into fixed case numbers. The two Peripheral.State tables number the same four
 * states in different orders. The Device.State table adds UPGRADING_FIRMWARE as its fourth case.
 * In every table, constants left out read 0.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.Device;
import com.solrerio.blesdk.device.FeatureErrorCode;
import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.logic.phase.PhaseId;

public final class PeripheralStateMap {
    public static final int[] $EnumSwitchMapping$0 = new int[Peripheral.State.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $SwitchMap$com$fossil$blesdk$device$logic$phase$PhaseId;

    static {
        // CONNECTED comes first here, so a lookup for CONNECTED yields 1 in this table but 3 in
        // the next one.
        $EnumSwitchMapping$0[Peripheral.State.CONNECTED.ordinal()] = 1;
        $EnumSwitchMapping$0[Peripheral.State.DISCONNECTED.ordinal()] = 2;
        $EnumSwitchMapping$0[Peripheral.State.CONNECTING.ordinal()] = 3;
        $EnumSwitchMapping$0[Peripheral.State.DISCONNECTING.ordinal()] = 4;
        $EnumSwitchMapping$1 = new int[Peripheral.State.values().length];
        $EnumSwitchMapping$1[Peripheral.State.DISCONNECTED.ordinal()] = 1;
        $EnumSwitchMapping$1[Peripheral.State.CONNECTING.ordinal()] = 2;
        $EnumSwitchMapping$1[Peripheral.State.CONNECTED.ordinal()] = 3;
        $EnumSwitchMapping$1[Peripheral.State.DISCONNECTING.ordinal()] = 4;
        $EnumSwitchMapping$2 = new int[Device.State.values().length];
        $EnumSwitchMapping$2[Device.State.DISCONNECTED.ordinal()] = 1;
        $EnumSwitchMapping$2[Device.State.CONNECTING.ordinal()] = 2;
        $EnumSwitchMapping$2[Device.State.CONNECTED.ordinal()] = 3;
        // UPGRADING_FIRMWARE sits between CONNECTED and DISCONNECTING, which pushes DISCONNECTING
        // to 5.
        $EnumSwitchMapping$2[Device.State.UPGRADING_FIRMWARE.ordinal()] = 4;
        $EnumSwitchMapping$2[Device.State.DISCONNECTING.ordinal()] = 5;
        // Only BLUETOOTH_OFF is numbered; every other error code maps to 0.
        $EnumSwitchMapping$3 = new int[FeatureErrorCode.values().length];
        $EnumSwitchMapping$3[FeatureErrorCode.BLUETOOTH_OFF.ordinal()] = 1;
        // Covers five phases, from READ_RSSI as 1 to OTA as 5; every other PhaseId constant reads
        // 0.
        $SwitchMap$com$fossil$blesdk$device$logic$phase$PhaseId = new int[PhaseId.values().length];
        $SwitchMap$com$fossil$blesdk$device$logic$phase$PhaseId[PhaseId.READ_RSSI.ordinal()] = 1;
        $SwitchMap$com$fossil$blesdk$device$logic$phase$PhaseId[PhaseId.STREAMING.ordinal()] = 2;
        $SwitchMap$com$fossil$blesdk$device$logic$phase$PhaseId[PhaseId.DISCONNECT_HID.ordinal()] = 3;
        $SwitchMap$com$fossil$blesdk$device$logic$phase$PhaseId[PhaseId.CONNECT_HID.ordinal()] = 4;
        $SwitchMap$com$fossil$blesdk$device$logic$phase$PhaseId[PhaseId.OTA.ordinal()] = 5;
    }
}
