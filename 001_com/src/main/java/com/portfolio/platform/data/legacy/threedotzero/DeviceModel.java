package com.portfolio.platform.data.legacy.threedotzero;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.portfolio.platform.data.legacy.onedotfive.LegacyDeviceModel;

/**
 * A watch row of the 3.0 "device" table: the 1.5 columns plus the firmware's major and minor
 * numbers and the vibration strength, which the migration carries into the new Device.
 */
@DatabaseTable(tableName = "device")
public class DeviceModel extends LegacyDeviceModel {
    @DatabaseField(columnName = "major")
    private int major;
    @DatabaseField(columnName = "minor")
    private int minor;
    @DatabaseField(columnName = "vibrationStrength")
    private int vibrationStrength;

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public int getVibrationStrength() {
        return vibrationStrength;
    }

    public void setVibrationStrength(int vibrationStrength) {
        this.vibrationStrength = vibrationStrength;
    }
}
