/*
 * Describes one SDK event record: event name and type, MAC address, phase, session, success flag,
 * device and system details, and free-form extra data. The full constructor validates every
 * argument and derives the inherited entry id inside the super call, before any field is set, then
 * gives each instance a fresh random UUID. The shorter constructors go through a bit-mask
 * constructor that substitutes defaults for omitted arguments. toJSONObject adds the event, device
 * and system fields to the timestamp and line number written by LogEntry.
 */
package com.solrerio.blesdk.log.sdklog;

import com.solrerio.blesdk.device.DeviceInformation;
import com.solrerio.blesdk.log.generic.LogEntry;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.SystemInformation;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkLogEntry extends LogEntry {
    /**
     * Random per instance, so two entries with identical content share an entry id but differ in
     * entry_uuid.
     */
    private final String entryUuid;
    private final String eventName;
    private final EventType eventType;
    private final String macAddress;
    /**
     * Phase, session, device, system and extra data can be changed through setters. The inherited
     * entry id is fixed at construction, though, and does not follow later changes to phaseName or
     * phaseUuid.
     */
    private String phaseUuid;
    private String phaseName;
    private String sessionUuid;
    private SystemInformation systemInformation;
    private DeviceInformation deviceInformation;
    private JSONObject extraData;
    private boolean isSuccess;

    public SdkLogEntry(String eventName, EventType eventType, String macAddress, String phaseName, String phaseUuid,
            boolean isSuccess, String sessionUuid, DeviceInformation deviceInformation,
            SystemInformation systemInformation, JSONObject extraData) {
        // Nothing may run before super, so createEntryId performs all null checks and builds the
        // id there. Example: MAC "AA", phaseUuid "p1", phaseName "sync", event "start" and log
        // name "x" give "AAp1syncstartx".
        super(createEntryId(eventName, eventType, macAddress, phaseName, phaseUuid, sessionUuid, deviceInformation,
                systemInformation, extraData));
        this.eventName = eventName;
        this.eventType = eventType;
        this.macAddress = macAddress;
        this.phaseName = phaseName;
        this.phaseUuid = phaseUuid;
        this.isSuccess = isSuccess;
        this.sessionUuid = sessionUuid;
        this.deviceInformation = deviceInformation;
        this.systemInformation = systemInformation;
        this.extraData = extraData;
        // This string becomes entry_uuid in the JSON and never changes afterwards.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkExpressionValueIsNotNull(uuid, "UUID.randomUUID().toString()");
        this.entryUuid = uuid;
    }

    /**
     * Checks the constructor arguments and builds the entry id from the MAC address, phase, event name and type.
     */
    private static String createEntryId(String eventName, EventType eventType, String macAddress, String phaseName,
            String phaseUuid, String sessionUuid, DeviceInformation deviceInformation,
            SystemInformation systemInformation, JSONObject extraData) {
        Intrinsics.checkParameterIsNotNull(eventName, "eventName");
        Intrinsics.checkParameterIsNotNull(eventType, "eventType");
        Intrinsics.checkParameterIsNotNull(macAddress, "macAddress");
        Intrinsics.checkParameterIsNotNull(phaseName, "phaseName");
        Intrinsics.checkParameterIsNotNull(phaseUuid, "phaseUuid");
        Intrinsics.checkParameterIsNotNull(sessionUuid, "sessionUuid");
        Intrinsics.checkParameterIsNotNull(deviceInformation, "deviceInformation");
        Intrinsics.checkParameterIsNotNull(systemInformation, "systemInformation");
        Intrinsics.checkParameterIsNotNull(extraData, "extraData");
        StringBuilder sb = new StringBuilder();
        sb.append(macAddress);
        sb.append(phaseUuid);
        sb.append(phaseName);
        sb.append(eventName);
        sb.append(eventType.getLogName$blesdk_productionRelease());
        return sb.toString();
    }

    public final DeviceInformation getDeviceInformation() {
        return this.deviceInformation;
    }

    public final String getEventName() {
        return this.eventName;
    }

    public final EventType getEventType() {
        return this.eventType;
    }

    public final JSONObject getExtraData() {
        return this.extraData;
    }

    public final String getMacAddress() {
        return this.macAddress;
    }

    public final String getPhaseName() {
        return this.phaseName;
    }

    public final String getPhaseUuid() {
        return this.phaseUuid;
    }

    public final String getSessionUuid() {
        return this.sessionUuid;
    }

    public final SystemInformation getSystemInformation() {
        return this.systemInformation;
    }

    public final boolean isSuccess() {
        return this.isSuccess;
    }

    public final void setDeviceInformation(DeviceInformation deviceInformation) {
        Intrinsics.checkParameterIsNotNull(deviceInformation, "<set-?>");
        this.deviceInformation = deviceInformation;
    }

    public final void setExtraData(JSONObject extraData) {
        Intrinsics.checkParameterIsNotNull(extraData, "<set-?>");
        this.extraData = extraData;
    }

    public final void setPhaseName(String phaseName) {
        Intrinsics.checkParameterIsNotNull(phaseName, "<set-?>");
        this.phaseName = phaseName;
    }

    public final void setPhaseUuid(String phaseUuid) {
        Intrinsics.checkParameterIsNotNull(phaseUuid, "<set-?>");
        this.phaseUuid = phaseUuid;
    }

    public final void setSessionUuid(String sessionUuid) {
        Intrinsics.checkParameterIsNotNull(sessionUuid, "<set-?>");
        this.sessionUuid = sessionUuid;
    }

    public final void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public final void setSystemInformation(SystemInformation systemInformation) {
        Intrinsics.checkParameterIsNotNull(systemInformation, "<set-?>");
        this.systemInformation = systemInformation;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        try {
            // Device and system details are read at call time, so earlier setter calls take
            // effect. extraData is nested under "value". With org.json, a null value from any
            // getter removes that key rather than writing null.
            jsonObject.put("phase_uuid", this.phaseUuid).put("phase_name", this.phaseName).put("entry_uuid", this.entryUuid).put("event_name", this.eventName).put("type", this.eventType.getLogName$blesdk_productionRelease()).put("is_success", this.isSuccess).put("value", this.extraData).put("user_id", this.systemInformation.getUserId()).put("serial_number", this.deviceInformation.getSerialNumber()).put("model_number", this.deviceInformation.getModelNumber()).put("firmware_version", this.deviceInformation.getFirmwareVersion()).put("phone_model", this.systemInformation.getPhoneModel()).put("os", this.systemInformation.getOsName()).put("os_version", this.systemInformation.getOsVersion()).put("sdk_version", this.systemInformation.getSdkVersion()).put("session_uuid", this.sessionUuid).put("timezone_offset", this.systemInformation.getTimezoneOffset());
        } catch (JSONException e) {
            // JSON failures surface as a plain RuntimeException, unlike LogEntry, which uses
            // IllegalStateException.
            throw new RuntimeException(e);
        }
        return jsonObject;
    }

    /**
     * The entry with an empty session, a placeholder device and system, as the defaulting
     * constructor gives them.
     */
    public SdkLogEntry(String eventName, EventType eventType, String macAddress, String phaseName, String phaseUuid, boolean isSuccess, JSONObject extraData) {
        // Mask 448 is 64 + 128 + 256, so session, device and system get defaults. The given
        // extraData is passed through unchanged, so a null extraData still fails the check in
        // createEntryId.
        this(eventName, eventType, macAddress, phaseName, phaseUuid, isSuccess, null, null, null, extraData, 448, null);
    }

    public SdkLogEntry(String eventName, EventType eventType, String macAddress, String phaseName, String phaseUuid, boolean isSuccess) {
        // Mask 960 adds bit 512 to 448, so extraData also defaults, to a new empty JSONObject.
        this(eventName, eventType, macAddress, phaseName, phaseUuid, isSuccess, null, null, null, null, 960, null);
    }

    public SdkLogEntry(String eventName, EventType eventType, String macAddress, String phaseName, String phaseUuid, boolean isSuccess, String sessionUuid, DeviceInformation deviceInformation, SystemInformation systemInformation, JSONObject extraData, int mask, DefaultConstructorMarker marker) {
        // Each set bit replaces its argument, whatever was passed: 64 gives an empty session UUID,
        // 128 gives DeviceInformation("", macAddress, "") carrying the entry's MAC address, 256
        // gives a default SystemInformation, and 512 gives an empty JSONObject. Clear bits keep
        // the argument, and the marker is ignored.
        this(eventName, eventType, macAddress, phaseName, phaseUuid, isSuccess, (mask & 64) != 0 ? "" : sessionUuid, (mask & 128) != 0 ? new DeviceInformation("", macAddress, "") : deviceInformation, (mask & 256) != 0 ? new SystemInformation("", "", "", 0, "", null, 32, null) : systemInformation, (mask & 512) != 0 ? new JSONObject() : extraData);
    }
}
