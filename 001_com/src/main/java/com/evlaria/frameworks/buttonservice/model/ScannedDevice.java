/*
 * Mutable record of one device seen during a scan: serial, name, MAC address, signal strength and
 * the moment it was seen. The timestamp comes from the system clock at construction and afterwards
 * changes only through setTime or clone.
 */
package com.evlaria.frameworks.buttonservice.model;

public final class ScannedDevice {
    private String deviceMACAddress;
    private String deviceName;
    private String deviceSerial;
    private int rssi;
    private long time;

    public ScannedDevice(String deviceSerial, String deviceName, String deviceMACAddress, int rssi) {
        this.deviceSerial = deviceSerial;
        this.deviceName = deviceName;
        this.deviceMACAddress = deviceMACAddress;
        this.rssi = rssi;
        // Time is wall-clock milliseconds at creation, not a value passed in by the caller.
        this.time = System.currentTimeMillis();
    }

    /**
     * Overwrites this instance in place with every field of the source, its time included, rather
     * than returning a new object; a null source throws NullPointerException.
     */
    public final void clone(ScannedDevice from) {
        this.deviceSerial = from.deviceSerial;
        this.deviceName = from.deviceName;
        this.deviceMACAddress = from.deviceMACAddress;
        this.time = from.time;
        this.rssi = from.rssi;
    }

    public final String getDeviceMACAddress() {
        return this.deviceMACAddress;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getDeviceSerial() {
        return this.deviceSerial;
    }

    public final int getRssi() {
        return this.rssi;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setDeviceMACAddress(String deviceMACAddress) {
        this.deviceMACAddress = deviceMACAddress;
    }

    public final void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public final void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public final void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public final void setTime(long time) {
        this.time = time;
    }
}
