/*
 * Describes one row of the "device" table through ORMLite and also serves as a Gson model of a
 * device record. Fields carrying both annotations are stored and read from JSON. Fields with only
 * SerializedName exist only in parsed JSON and are never stored. mode and batteryLevel have no
 * SerializedName, so Gson matches them by field name, and isCurrent is transient, which Gson skips
 * by default while ORMLite still stores it. The class itself holds no logic beyond a convenience
 * constructor and plain accessors.
 */
package com.portfolio.platform.data.legacy.onedotfive;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "device")
public class LegacyDeviceModel {
    /**
     * Column names used by queries, such as the deviceId filter in LegacyDeviceProviderImp; a
     * constant's name can differ from its text, as with the firmware constant naming the
     * "firmwareRevision" column and the model constant naming "sku".
     */
    public static final String COLUMN_DEVICE_ID = "deviceId";
    public static final String COLUMN_MAC_ADDRESS = "macAddress";
    public static final String COLUMN_BATTERY_LEVEL = "batteryLevel";
    public static final String COLUMN_FIRMWARE_VERSION = "firmwareRevision";
    public static final String COLUMN_CREATED_AT = "createdAt";
    public static final String COLUMN_IS_CURRENT = "isCurrent";
    public static final String COLUMN_MODE = "mode";
    public static final String COLUMN_DEVICE_MODEL = "sku";
    /**
     * Primary key of the device table and the column that getDeviceById filters on.
     */
    @SerializedName("deviceId")
    @DatabaseField(columnName = COLUMN_DEVICE_ID, id = true)
    protected String deviceId;
    /**
     * The JSON key "mac_address" differs from the column name "macAddress", so renaming either
     * side breaks only that side.
     */
    @SerializedName("mac_address")
    @DatabaseField(columnName = COLUMN_MAC_ADDRESS)
    protected String macAddress;
    @SerializedName("sku")
    @DatabaseField(columnName = COLUMN_DEVICE_MODEL)
    protected String sku;
    @SerializedName("firmwareRevision")
    @DatabaseField(columnName = COLUMN_FIRMWARE_VERSION)
    protected String firmwareRevision;
    /**
     * With no SerializedName, Gson reads and writes this under the key "mode"; the value is an
     * uninterpreted int.
     */
    @DatabaseField(columnName = COLUMN_MODE)
    protected int mode;
    /**
     * transient keeps this out of Gson input and output, but ORMLite still persists it in the
     * isCurrent column.
     */
    @DatabaseField(columnName = COLUMN_IS_CURRENT)
    protected transient boolean isCurrent;
    @DatabaseField(columnName = COLUMN_BATTERY_LEVEL)
    protected int batteryLevel;
    /**
     * The JSON key is "updatedAt" but the column is the literal "updateAt", which has no constant.
     */
    @SerializedName("updatedAt")
    @DatabaseField(columnName = "updateAt")
    protected String updateAt;
    /**
     * Kept as the raw string from JSON or the table; no date parsing happens in this class.
     */
    @SerializedName("createdAt")
    @DatabaseField(columnName = COLUMN_CREATED_AT)
    protected String createdAt;
    /**
     * This and every later field lack DatabaseField, so they are filled only by Gson and are lost
     * when a row is saved and read back.
     */
    @SerializedName("hostMaker")
    private String hostMaker;
    @SerializedName("softwareRevision")
    private String softwreRevision;
    @SerializedName("href")
    private String href;
    @SerializedName("hostOSVersion")
    private String hostOSVersion;
    @SerializedName("deviceType")
    private String deviceType;
    @SerializedName("lastConnection")
    private String lastConnection;
    @SerializedName("lastRecoveryModeStart")
    private String lastRecoveryModeStart;
    @SerializedName("lastDisconnection")
    private String lastDisconnection;
    @SerializedName("lastFirmwareUpdate")
    private String lastFirmwareUpdate;
    @SerializedName("hardwareRevision")
    private String hardwareRevision;
    @SerializedName("lastRecoveryModeEnd")
    private String lastRecoveryModeEnd;
    @SerializedName("hostOS")
    private String hostOS;
    @SerializedName("hostSystemLocale")
    private String hostSystemLocale;
    @SerializedName("productDisplayName")
    private String productDisplayName;
    @SerializedName("hostModel")
    private String hostModel;
    @SerializedName("manufacturer")
    private String manufacturer;
    @SerializedName("hostSystemLanguage")
    private String hostSystemLanguage;
    @SerializedName("owner")
    private String owner;

    /**
     * No-argument constructor through which ORMLite creates instances when it loads rows; every
     * field starts at its default.
     */
    public LegacyDeviceModel() {
    }

    /**
     * Sets only six fields, with deviceModel going into sku and firmwareVersion into
     * firmwareRevision; mode, the timestamps and all JSON-only fields stay 0 or null.
     */
    public LegacyDeviceModel(String deviceId, String macAddress, boolean isCurrent, String
            deviceModel, String firmwareVersion, int batteryLevel) {
        this.deviceId = deviceId;
        this.macAddress = macAddress;
        this.isCurrent = isCurrent;
        this.sku = deviceModel;
        this.firmwareRevision = firmwareVersion;
        this.batteryLevel = batteryLevel;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public String getHostMaker() {
        return hostMaker;
    }

    public String getHostModel() {
        return hostModel;
    }

    public String getHostOS() {
        return hostOS;
    }

    public String getHostOSVersion() {
        return hostOSVersion;
    }

    public String getHostSystemLanguage() {
        return hostSystemLanguage;
    }

    public String getHostSystemLocale() {
        return hostSystemLocale;
    }

    public String getHref() {
        return href;
    }

    public String getLastConnection() {
        return lastConnection;
    }

    public String getLastDisconnection() {
        return lastDisconnection;
    }

    public String getLastFirmwareUpdate() {
        return lastFirmwareUpdate;
    }

    public String getLastRecoveryModeEnd() {
        return lastRecoveryModeEnd;
    }

    public String getLastRecoveryModeStart() {
        return lastRecoveryModeStart;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public int getMode() {
        return mode;
    }

    public String getOwner() {
        return owner;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public String getSku() {
        return sku;
    }

    public String getSoftwreRevision() {
        return softwreRevision;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    /**
     * Reflects the stored isCurrent column; it never comes from JSON because the field is
     * transient.
     */
    public boolean isCurrent() {
        return isCurrent;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    public void setHardwareRevision(String hardwareRevision) {
        this.hardwareRevision = hardwareRevision;
    }

    public void setHostMaker(String hostMaker) {
        this.hostMaker = hostMaker;
    }

    public void setHostModel(String hostModel) {
        this.hostModel = hostModel;
    }

    public void setHostOS(String hostOS) {
        this.hostOS = hostOS;
    }

    public void setHostOSVersion(String hostOSVersion) {
        this.hostOSVersion = hostOSVersion;
    }

    public void setHostSystemLanguage(String hostSystemLanguage) {
        this.hostSystemLanguage = hostSystemLanguage;
    }

    public void setHostSystemLocale(String hostSystemLocale) {
        this.hostSystemLocale = hostSystemLocale;
    }

    public void setHref(String href) {
        this.href = href;
    }

    /**
     * Changes only the in-memory flag; it reaches the table when the object is saved through the
     * DAO.
     */
    public void setIsCurrent(boolean current) {
        isCurrent = current;
    }

    public void setLastConnection(String lastConnection) {
        this.lastConnection = lastConnection;
    }

    public void setLastDisconnection(String lastDisconnection) {
        this.lastDisconnection = lastDisconnection;
    }

    public void setLastFirmwareUpdate(String lastFirmwareUpdate) {
        this.lastFirmwareUpdate = lastFirmwareUpdate;
    }

    public void setLastRecoveryModeEnd(String lastRecoveryModeEnd) {
        this.lastRecoveryModeEnd = lastRecoveryModeEnd;
    }

    public void setLastRecoveryModeStart(String lastRecoveryModeStart) {
        this.lastRecoveryModeStart = lastRecoveryModeStart;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * Accepts any int; no range check is made here.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setProductDisplayName(String productDisplayName) {
        this.productDisplayName = productDisplayName;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSoftwreRevision(String softwreRevision) {
        this.softwreRevision = softwreRevision;
    }

    /**
     * Stored as given in the "updateAt" column; no format is enforced.
     */
    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }
}
