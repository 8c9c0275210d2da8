package com.solrerio.blesdk.log.sdklog;

import com.solrerio.blesdk.device.DeviceInformation;
import com.solrerio.blesdk.log.generic.LogEntry;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.solrerio.blesdk.obfuscated.SystemInformation;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Record of one SDK event. entryId is derived from identifying fields, so equal events share it,
 * while entryUuid is random for every instance.
 */
public final class SdkLogEntry extends LogEntry {

    /**
     * Event Name.
     */
    public final String eventName;

    /**
     * Event Type {@link EventType}.
     */
    public final EventType eventType;

    /**
     * MAC Address.
     */
    public final String macAddress;

    /**
     * Phase Name.
     */
    public String phaseName;

    /**
     * Phase UUID.
     */
    public String phaseUuid;

    /**
     * Entry UUID.
     */
    public final String entryUuid;

    /**
     * Success Flag.
     */
    public boolean isSuccess;

    /**
     * Session UUID.
     */
    public String sessionUuid;

    /**
     * Device Information.
     */
    public DeviceInformation deviceInformation;

    /**
     * System Information.
     */
    public SystemInformation systemInformation;

    /**
     * Extra Data.
     */
    public JSONObject extraData;

    /**
     * Constructs and initializes instance with the specified parameter values.
     *
     * @param eventName         The event name.
     * @param eventType         The event type.
     * @param macAddress        The mac address.
     * @param phaseName         The phase name.
     * @param phaseUuid         The phase uuid.
     * @param isSuccess         The success flag.
     * @param sessionUuid       The session uuid.
     * @param deviceInformation The device information.
     * @param systemInformation The system information.
     * @param extraData         The extra data.
     */
    public SdkLogEntry(
            String eventName,
            EventType eventType,
            String macAddress,
            String phaseName,
            String phaseUuid,
            boolean isSuccess,
            String sessionUuid,
            DeviceInformation deviceInformation,
            SystemInformation systemInformation,
            JSONObject extraData) {
        // The parts are joined with no separator, in the order mac, phase UUID, phase name, event
        // name, type log name. eventType must be non-null or this line throws. A null string part
        // appears as the text "null".
        super(macAddress + phaseUuid + phaseName +
                      eventName + eventType.getLogName$blesdk_productionRelease());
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
        // A fresh random UUID per instance, so two entries with identical fields still differ in
        // entryUuid.
        String randomUuid = UUID.randomUUID().toString();
        this.entryUuid = randomUuid;
    }

    /**
     * Default-argument entry point. Each set bit in i replaces one trailing parameter with its
     * default: 64 is sessionUuid, 128 is deviceInformation, 256 is systemInformation and 512 is
     * extraData.
     */
    public /* synthetic */ SdkLogEntry(
            String eventName,
            EventType eventType,
            String macAddress,
            String phaseName,
            String phaseUuid,
            boolean isSuccess,
            String sessionUuid,
            DeviceInformation deviceInformation,
            SystemInformation systemInformation,
            JSONObject extraData,
            int i,
            DefaultConstructorMarker defaultConstructorMarker) {
        // For example, i = 192 (64 | 128) gives an empty session UUID and a placeholder
        // DeviceInformation that still carries macAddress, while keeping the given
        // systemInformation and extraData. Bits that are clear pass the caller's value through
        // unchanged, including null.
        this(eventName,
                eventType,
                macAddress,
                phaseName,
                phaseUuid,
                isSuccess,
                (i & 64) != 0 ? "" : sessionUuid,
                (i & 128) != 0 ? new DeviceInformation("", macAddress, "", null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131064, null) : deviceInformation,
                (i & 256) != 0 ? new SystemInformation("", "", "", 0, "", null, 32, null) : systemInformation,
                (i & 512) != 0 ? new JSONObject() : extraData);
    }

    /**
     * Get the {@link SdkLogEntry#deviceInformation} of the current {@code SdkLogEntry}.
     *
     * @return the {@link SdkLogEntry#deviceInformation} currently set to the {@code SdkLogEntry}.
     */
    public final DeviceInformation getDeviceInformation() {
        return deviceInformation;
    }

    /**
     * Get the {@link SdkLogEntry#eventName} of the current {@code SdkLogEntry}.
     *
     * @return the {@link SdkLogEntry#eventName} currently set to the {@code SdkLogEntry}.
     */
    public final String getEventName() {
        return eventName;
    }

    /**
     * Get the {@link SdkLogEntry#eventType} of the current {@code SdkLogEntry}.
     *
     * @return the {@link SdkLogEntry#eventType} currently set to the {@code SdkLogEntry}.
     */
    public final EventType getEventType() {
        return eventType;
    }

    /**
     * Get the {@link SdkLogEntry#extraData} of the current {@code SdkLogEntry}.
     *
     * @return the {@link SdkLogEntry#extraData} currently set to the {@code SdkLogEntry}.
     */
    public final JSONObject getExtraData() {
        return extraData;
    }

    /**
     * Get the {@link SdkLogEntry#macAddress} of the current {@code SdkLogEntry}.
     *
     * @return the {@link SdkLogEntry#macAddress} currently set to the {@code SdkLogEntry}.
     */
    public final String getMacAddress() {
        return macAddress;
    }

    /**
     * Get the {@link SdkLogEntry#phaseName} of the current {@code SdkLogEntry}.
     *
     * @return the {@link SdkLogEntry#phaseName} currently set to the {@code SdkLogEntry}.
     */
    public final String getPhaseName() {
        return phaseName;
    }

    /**
     * Get the {@link SdkLogEntry#phaseUuid} of the current {@code SdkLogEntry}.
     *
     * @return the {@link SdkLogEntry#phaseUuid} currently set to the {@code SdkLogEntry}.
     */
    public final String getPhaseUuid() {
        return phaseUuid;
    }

    /**
     * Get the {@link SdkLogEntry#sessionUuid} of the current {@code SdkLogEntry}.
     *
     * @return the {@link SdkLogEntry#sessionUuid} currently set to the {@code SdkLogEntry}.
     */
    public final String getSessionUuid() {
        return sessionUuid;
    }

    /**
     * Get the {@link SdkLogEntry#systemInformation} of the current {@code SdkLogEntry}.
     *
     * @return the {@link SdkLogEntry#systemInformation} currently set to the {@code SdkLogEntry}.
     */
    public final SystemInformation getSystemInformation() {
        return systemInformation;
    }

    /**
     * Get the {@link SdkLogEntry#isSuccess} flag of the current {@code SdkLogEntry}.
     *
     * @return status of the flag currently set to the {@code SdkLogEntry}.
     */
    public final boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Sets the value of the {@link #deviceInformation} to the specified one.
     *
     * @param deviceInformation The device information.
     */
    public final void setDeviceInformation(DeviceInformation deviceInformation) {
        this.deviceInformation = deviceInformation;
    }

    /**
     * Sets the value of the {@link #extraData} to the specified one.
     *
     * @param extraData The extra data.
     */
    public final void setExtraData(JSONObject extraData) {
        this.extraData = extraData;
    }

    /**
     * Sets the value of the {@link #phaseName} to the specified one.
     *
     * @param phaseName The phase name.
     */
    public final void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    /**
     * Sets the value of the {@link #phaseUuid} to the specified one.
     *
     * @param phaseUuid The phase uuid.
     */
    public final void setPhaseUuid(String phaseUuid) {
        this.phaseUuid = phaseUuid;
    }

    /**
     * Sets the value of the {@link #sessionUuid} to the specified one.
     *
     * @param sessionUuid The session uuid.
     */
    public final void setSessionUuid(String sessionUuid) {
        this.sessionUuid = sessionUuid;
    }

    /**
     * Sets the value of the {@link #isSuccess} to the specified one.
     *
     * @param isSuccess The success flag.
     */
    public final void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Sets the value of the {@link #systemInformation} to the specified one.
     *
     * @param systemInformation The system information.
     */
    public final void setSystemInformation(SystemInformation systemInformation) {
        this.systemInformation = systemInformation;
    }

    /**
     * Convert SdkLogEntry to JSONObject.
     *
     * @return JSONObject of SdkLogEntry.
     */
    @Override
    public JSONObject toJSONObject() {
        // systemInformation and deviceInformation are dereferenced here, so they must be non-null
        // when serializing. The setters accept any value, so this cannot be relied on after
        // construction. With org.json, putting a null value removes that key, so null fields are
        // simply left out. extraData goes under "value".
        try {
        return super.toJSONObject()
                .put("phase_uuid", phaseUuid)
                .put("phase_name", phaseName)
                .put("entry_uuid", entryUuid)
                .put("event_name", eventName)
                .put("type", eventType.getLogName$blesdk_productionRelease())
                .put("is_success", isSuccess)
                .put("value", extraData)
                .put("user_id", systemInformation.getUserId())
                .put("serial_number", deviceInformation.getSerialNumber())
                .put("model_number", deviceInformation.getModelNumber())
                .put("firmware_version", deviceInformation.getFirmwareVersion())
                .put("phone_model", systemInformation.getPhoneModel())
                .put("os", systemInformation.getOs())
                .put("os_version", systemInformation.getOsVersion())
                .put("sdk_version", systemInformation.getSdkVersion())
                .put("session_uuid", sessionUuid)
                .put("timezone_offset", systemInformation.getTimezoneOffset());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
