package com.solrerio.wearables.fsl.shared;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A notification source shown on the watch (an app filter or a contact group): its name, the hour
 * the hands point to, the device family it belongs to, and whether it is on (new ones are).
 */
public abstract class BaseFeatureModel implements Serializable {
    public static final String COLUMN_DEVICE_FAMILY = "deviceFamily";

    @DatabaseField(generatedId = true)
    protected int dbRowId;
    @DatabaseField
    protected String name;
    @DatabaseField
    protected int hour;
    @DatabaseField
    protected boolean enabled = true;
    @DatabaseField(columnName = COLUMN_DEVICE_FAMILY)
    protected int deviceFamily;

    public int getDbRowId() {
        return dbRowId;
    }

    public void setDbRowId(int dbRowId) {
        this.dbRowId = dbRowId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getDeviceFamily() {
        return deviceFamily;
    }

    public void setDeviceFamily(int deviceFamily) {
        this.deviceFamily = deviceFamily;
    }
}
