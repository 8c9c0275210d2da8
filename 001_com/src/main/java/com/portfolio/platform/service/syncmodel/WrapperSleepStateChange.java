/*
 * Holds one sleep-state change, a numeric state paired with an index, and can be parcelled through
 * Parceler. getSleepStateChanges decodes a JSON array of these entries with Gson and appends an
 * end marker whose state is -1 and whose index is the given minute count.
 */
package com.portfolio.platform.service.syncmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * Wrapper Sleep state change
 */
@Parcel
public class WrapperSleepStateChange {
    public enum SleepState {
        WAKE(0),
        SLEEP(1),
        DEEP_SLEEP(2);

        SleepState(int i) {
            value = i;
        }

        int value;

        /**
         * Any value without a matching constant, including the end marker's -1, maps to WAKE. As a
         * result, getSleepState reports WAKE for the marker while getState still returns -1.
         */
        static SleepState getSleepStateFromValue(int value) {
            for (SleepState sleepState : values()) {
                if (sleepState.value == value) {
                    return sleepState;
                }
            }
            return WAKE;
        }
    }

    public int state;

    public long index;

    @ParcelConstructor
    public WrapperSleepStateChange(int state, long index) {
        this.state = state;
        this.index = index;
    }

    public static List<WrapperSleepStateChange> getSleepStateChanges(String data, int minuteCount) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<WrapperSleepStateChange>>() {
        }.getType();
        List<WrapperSleepStateChange> listSleepStateChange = gson.fromJson(data, listType);
        // For example, data [{"state":1,"index":10}] with minuteCount 60 yields SLEEP at 10
        // followed by the marker at 60.
        WrapperSleepStateChange endSleep = new WrapperSleepStateChange(-1, minuteCount);
        listSleepStateChange.add(endSleep);
        return listSleepStateChange;
    }

    public long getIndex() {
        return index;
    }

    public SleepState getSleepState() {
        return SleepState.getSleepStateFromValue(state);
    }

    public int getState() {
        return state;
    }


}
