/*
 * Holds one legacy gesture mapping entry: a gesture string, an int action code, a device id and
 * family, extra info, a service-command flag and an update time. Gson maps each field to the JSON
 * key named in its SerializedName. Values are set by the constructor and read or replaced through
 * final accessors, with no validation or interpretation in this class.
 */
package com.portfolio.platform.data.legacy.onedotfive;

import com.google.gson.annotations.SerializedName;

public final class LegacyMappingList {
    /**
     * Raw int action code, stored and returned without being interpreted here.
     */
    @SerializedName("action")
    private int action;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("extraInfo")
    private String extraInfo;
    @SerializedName("gesture")
    private String gesture;
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("isServiceCommand")
    private boolean isServiceCommand;
    /**
     * The JSON key is literally "mDeviceFamily", prefix included, which is why the accessors are
     * getMDeviceFamily and setMDeviceFamily.
     */
    @SerializedName("mDeviceFamily")
    private String mDeviceFamily;

    /**
     * Parameter order differs from field order: the boolean comes first and deviceFamily third, so
     * callers must pass arguments in this exact sequence.
     */
    public LegacyMappingList(boolean isServiceCommand, int action, String deviceFamily, String deviceId,
                             String extraInfo, String gesture, String updatedAt) {
        this.isServiceCommand = isServiceCommand;
        this.action = action;
        mDeviceFamily = deviceFamily;
        this.deviceId = deviceId;
        this.extraInfo = extraInfo;
        this.gesture = gesture;
        this.updatedAt = updatedAt;

    }

    public final int getAction() {
        return this.action;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getExtraInfo() {
        return this.extraInfo;
    }

    public final String getGesture() {
        return this.gesture;
    }

    public final String getMDeviceFamily() {
        return this.mDeviceFamily;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final boolean isServiceCommand() {
        return this.isServiceCommand;
    }

    public final void setAction(int action) {
        this.action = action;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final void setGesture(String gesture) {
        this.gesture = gesture;
    }

    public final void setMDeviceFamily(String deviceFamily) {
        this.mDeviceFamily = deviceFamily;
    }

    public final void setServiceCommand(boolean serviceCommand) {
        this.isServiceCommand = serviceCommand;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
