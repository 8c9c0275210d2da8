/*
 * Holds one device's last position as a row keyed by device id, which LocationProviderImp reads by
 * that key. The class has no setters, so values come only from the constructor or from ORMLite.
 */
package com.solrerio.wearables.fsl.location;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Where a watch was last seen, and when (ms). Stored by LocationProviderImp, one row per device.
 */
@DatabaseTable(tableName = "deviceLocation")
public class DeviceLocation implements Serializable {
    /**
     * With id = true and no generated id, the device id itself is the key, so a second row for the
     * same id cannot exist.
     */
    @DatabaseField(id = true)
    private String deviceId;
    @DatabaseField
    private double latitude;
    @DatabaseField
    private double longitude;
    @DatabaseField
    private long timeStamp;

    /**
     * ORMLite needs a no-argument constructor to build the rows it reads, and package-private
     * access keeps it out of other packages.
     */
    DeviceLocation() {
    }

    public DeviceLocation(String deviceId, double latitude, double longitude, long timeStamp) {
        this.deviceId = deviceId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeStamp = timeStamp;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
