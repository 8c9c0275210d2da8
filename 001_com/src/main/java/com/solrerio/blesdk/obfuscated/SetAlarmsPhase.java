/*
 * Writes a set of alarms to the device as one alarm file. loadFileData encodes the whole array
 * with AlarmCodec, using this phase's file handle and the device-reported alarm file version, or
 * the default alarm version when none is known. The masked constructor fills in a handle mapped
 * from the peripheral's MAC address and a random phase UUID when asked, then delegates.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.device.data.alarm.Alarm;
import com.solrerio.blesdk.device.data.file.FileType;
import com.solrerio.blesdk.device.logic.phase.Phase;
import com.solrerio.blesdk.device.logic.phase.PhaseId;
import com.solrerio.blesdk.setting.JSONKey;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class SetAlarmsPhase extends FileTransferPhase {
    /**
     * The caller's array is stored without a copy, so changes made to it before loadFileData runs
     * change what gets encoded.
     */
    private final Alarm[] alarms;

    public SetAlarmsPhase(@NotNull Peripheral peripheral, @NotNull Phase.PhaseDelegate phaseDelegate, @NotNull Alarm[] alarmArr, short s, @NotNull String phaseUuid) {
        super(peripheral, phaseDelegate, PhaseId.SET_ALARMS, true, s, 0.001f, phaseUuid);
        Intrinsics.checkNotNullParameter(peripheral, "peripheral");
        Intrinsics.checkNotNullParameter(phaseDelegate, "delegate");
        Intrinsics.checkNotNullParameter(alarmArr, "alarms");
        Intrinsics.checkNotNullParameter(phaseUuid, "phaseUuid");
        this.alarms = alarmArr;
    }

    // Bits 8 and 16 of the mask select the default file handle and a random phase UUID.
    public SetAlarmsPhase(Peripheral peripheral, Phase.PhaseDelegate phaseDelegate, Alarm[] alarmArr, short s, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, a mask of 8 replaces s with the mapped alarm handle but keeps str; a mask
        // of 24 replaces both.
        this(peripheral, phaseDelegate, alarmArr, (i & 8) != 0 ? FileHandleMapper.INSTANCE.getFileHandle(peripheral.getMacAddress(), FileType.ALARM) : s, (i & 16) != 0 ? UUID.randomUUID().toString() : str);
    }

    @Override
    @NotNull
    public byte[] loadFileData() {
        AlarmCodec alarmFileEncoder = AlarmCodec.INSTANCE;
        short fileHandle = getFileHandle();
        // Looked up on each call, so it follows the current device information.
        Version version = getDelegate().getDeviceInformation().getFilesVersion$blesdk_productionRelease().get(FileType.ALARM);
        // Used when the device has reported no alarm file version.
        if (version == null) {
            version = BleConstants.INSTANCE.getDefaultAlarmFileVersion();
        }
        return alarmFileEncoder.encodeFile(fileHandle, version, this.alarms);
    }

    @Override
    public JSONObject getLogOption() {
        // The alarms are logged as a JSON array, in their order in the array.
        return JsonUtils.putJsonKey(super.getLogOption(), JSONKey.ALARMS, JsonArrayUtilsKt.toJSONArray(this.alarms));
    }
}
