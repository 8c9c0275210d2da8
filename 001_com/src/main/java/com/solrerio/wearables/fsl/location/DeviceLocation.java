package com.solrerio.wearables.fsl.location;

import java.io.Serializable;

/**
 * Where a watch was last seen, and when (ms).
 */
public class DeviceLocation implements Serializable {
    private final String deviceId;
    private final double latitude;
    private final double longitude;
    private final long timeStamp;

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
