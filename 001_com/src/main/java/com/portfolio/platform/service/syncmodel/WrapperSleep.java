package com.portfolio.platform.service.syncmodel;

import org.parceler.Parcel;

import java.util.List;

/**
 * One sleep session as a watch reports it or the user edits it: start and duration in seconds,
 * sleep and deep-sleep minutes, the quality, and the state changes through the night.
 */
@Parcel
public class WrapperSleep {
    public long startTime;
    public long duration;
    public long sleepMinute;
    public long deepSleepMinute;
    public double sleepQuality;
    List<WrapperSleepStateChange> sleepStateChanges;

    public List<WrapperSleepStateChange> getSleepStateChanges() {
        return sleepStateChanges;
    }
}
