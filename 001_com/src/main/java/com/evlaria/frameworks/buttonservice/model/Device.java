package com.evlaria.frameworks.buttonservice.model;

/**
 * A watch or tracker as a scan finds it: serial, name, Bluetooth address and signal strength.
 * The kinds differ in how long the watch takes to restart after a firmware update.
 */
public class Device {
    protected static final int DEFAULT_OTA_RESET_TIME = 15000;

    protected String serial;
    protected String name;
    protected String macAddress;
    protected int rssi;

    public Device() {
    }

    public Device(String serial, String name, String macAddress, int rssi) {
        this.serial = serial;
        this.name = name;
        this.macAddress = macAddress;
        this.rssi = rssi;
    }

    public String getSerial() {
        return serial;
    }

    public String getName() {
        return name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getRssi() {
        return rssi;
    }

    /** Replaces the signal strength with a newer reading of the same device. */
    public void updateRssi(int rssi) {
        this.rssi = rssi;
    }

    /** Milliseconds to wait after a firmware update before the watch answers again. */
    public int getOTAResetTime() {
        return DEFAULT_OTA_RESET_TIME;
    }
}
