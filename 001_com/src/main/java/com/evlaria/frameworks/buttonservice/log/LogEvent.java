/*
 * Holds one log record: device, app, firmware and user details plus level, component, session,
 * timestamp and message, with a random id assigned at creation. The property setters reject null,
 * the message setter caps length at 2000 characters, and toString renders the record as JSON
 * through Gson, leaving out the tag field.
 */
package com.evlaria.frameworks.buttonservice.log;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;

import java.util.UUID;

public class LogEvent {
    private String appVersion;
    private FLogger.Component component;
    private String deviceModel;
    private String fwVersion;
    /**
     * A fresh random UUID for each instance. It has no setter, so it stays fixed for the object's
     * life and appears in the JSON output.
     */
    private final String id = UUID.randomUUID().toString();
    private FLogger.LogLevel logLevel;
    private String logMessage;
    private String phoneId;
    private String platform;
    private String platformVersion;
    private String sdkVersion;
    private String serialNumber;
    private FLogger.Session session;
    /**
     * Marked transient so Gson skips it, which keeps the tag out of toString; it can carry any
     * object alongside the event.
     */
    private transient Object tag;
    private long timestamp;
    private String userId;

    /**
     * Stores every argument as given, with no null checks; logMessage set here does not pass
     * through the 2000-character cap that setLogMessage applies.
     */
    public LogEvent(FLogger.LogLevel logLevel, long timestamp, String userId, String phoneId, String appVersion, String platform, String platformVersion, String fwVersion, String sdkVersion, String deviceModel, FLogger.Component component, FLogger.Session session, String serialNumber, String logMessage) {
        this.logLevel = logLevel;
        this.timestamp = timestamp;
        this.userId = userId;
        this.phoneId = phoneId;
        this.appVersion = appVersion;
        this.platform = platform;
        this.platformVersion = platformVersion;
        this.fwVersion = fwVersion;
        this.sdkVersion = sdkVersion;
        this.deviceModel = deviceModel;
        this.component = component;
        this.session = session;
        this.serialNumber = serialNumber;
        this.logMessage = logMessage;
    }

    /**
     * Ids differ between instances even when all other fields match.
     */
    public final String getId() {
        return this.id;
    }

    public final FLogger.LogLevel getLogLevel() {
        return this.logLevel;
    }

    /**
     * Like the other object-typed setters, this throws on null before assigning, so a field can
     * only hold null if the constructor put it there.
     */
    public final void setLogLevel(FLogger.LogLevel logLevel) {
        Intrinsics.checkParameterIsNotNull(logLevel, "<set-?>");
        this.logLevel = logLevel;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * The value is stored in whatever unit the caller supplies; nothing here converts or checks
     * it.
     */
    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "<set-?>");
        this.userId = userId;
    }

    public final String getPhoneId() {
        return this.phoneId;
    }

    public final void setPhoneId(String phoneId) {
        Intrinsics.checkParameterIsNotNull(phoneId, "<set-?>");
        this.phoneId = phoneId;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final void setAppVersion(String appVersion) {
        Intrinsics.checkParameterIsNotNull(appVersion, "<set-?>");
        this.appVersion = appVersion;
    }

    public final String getPlatform() {
        return this.platform;
    }

    public final void setPlatform(String platform) {
        Intrinsics.checkParameterIsNotNull(platform, "<set-?>");
        this.platform = platform;
    }

    public final String getPlatformVersion() {
        return this.platformVersion;
    }

    public final void setPlatformVersion(String platformVersion) {
        Intrinsics.checkParameterIsNotNull(platformVersion, "<set-?>");
        this.platformVersion = platformVersion;
    }

    public final String getFwVersion() {
        return this.fwVersion;
    }

    public final void setFwVersion(String fwVersion) {
        Intrinsics.checkParameterIsNotNull(fwVersion, "<set-?>");
        this.fwVersion = fwVersion;
    }

    public final String getSdkVersion() {
        return this.sdkVersion;
    }

    public final void setSdkVersion(String sdkVersion) {
        Intrinsics.checkParameterIsNotNull(sdkVersion, "<set-?>");
        this.sdkVersion = sdkVersion;
    }

    public final String getDeviceModel() {
        return this.deviceModel;
    }

    public final void setDeviceModel(String deviceModel) {
        Intrinsics.checkParameterIsNotNull(deviceModel, "<set-?>");
        this.deviceModel = deviceModel;
    }

    public final FLogger.Component getComponent() {
        return this.component;
    }

    public final void setComponent(FLogger.Component component) {
        Intrinsics.checkParameterIsNotNull(component, "<set-?>");
        this.component = component;
    }

    public final FLogger.Session getSession() {
        return this.session;
    }

    public final void setSession(FLogger.Session session) {
        Intrinsics.checkParameterIsNotNull(session, "<set-?>");
        this.session = session;
    }

    public final String getSerialNumber() {
        return this.serialNumber;
    }

    public final void setSerialNumber(String serialNumber) {
        Intrinsics.checkParameterIsNotNull(serialNumber, "<set-?>");
        this.serialNumber = serialNumber;
    }

    /**
     * Keeps at most the first 2000 characters: a 2500-character value is cut to 2000, a
     * 10-character value is kept whole, and an empty string stays empty.
     */
    public final void setLogMessage(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        int min = Math.min(value.length(), 2000);
        this.logMessage = value.substring(0, min);
        // substring never returns null, so this check always passes.
        Intrinsics.checkExpressionValueIsNotNull(this.logMessage, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
    }

    public final String getLogMessage() {
        return this.logMessage;
    }

    public final Object getTag() {
        return this.tag;
    }

    public final void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Creates a new Gson instance on every call and serializes all non-transient fields, including
     * id, logLevel, component and session.
     */
    public String toString() {
        String json = new Gson().toJson(this);
        Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(this)");
        return json;
    }
}
