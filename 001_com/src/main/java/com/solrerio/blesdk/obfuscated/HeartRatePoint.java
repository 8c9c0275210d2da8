package com.solrerio.blesdk.obfuscated;

/**
 * One heart rate sample and its time in milliseconds.
 */
public class HeartRatePoint {
    private final short heartRate;
    private final long time;

    public HeartRatePoint(short heartRate, long time) {
        this.heartRate = heartRate;
        this.time = time;
    }

    public short getHeartRate() {
        return heartRate;
    }

    public long getTime() {
        return time;
    }
}
