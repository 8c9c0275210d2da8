/*
 * Holds the values for one alarm screen: its view, the device id, the list of alarms and one
 * alarm. The getters hand back the very references given to the constructor; nothing is copied.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import com.portfolio.platform.data.source.local.alarm.Alarm;

import java.util.ArrayList;

public final class AlarmModule {
    private final AlarmContract.AlarmView view;
    private final ArrayList<Alarm> alarms;
    private final Alarm alarm;
    private final String mDeviceId;

    /**
     * Kotlin Intrinsics checks throw at once if the view, device id or alarm list is null. The
     * single alarm is not checked and may be null.
     */
    public AlarmModule(AlarmContract.AlarmView mView, String mDeviceId, ArrayList<Alarm> mAlarms, Alarm alarm) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        Intrinsics.checkNotNullParameter(mDeviceId, "mDeviceId");
        Intrinsics.checkNotNullParameter(mAlarms, "mAlarms");
        view = mView;
        this.mDeviceId = mDeviceId;
        alarms = mAlarms;
        this.alarm = alarm;
    }

    public final AlarmContract.AlarmView getView() { // get alarm view interactions
        return view;
    }

    public final String getDeviceId() {
        return mDeviceId;
    }

    /**
     * Returns the caller's own list, so changes made through it are seen by every holder of the
     * list.
     */
    public final ArrayList<Alarm> getAlarms() {
        return alarms;
    }

    public final Alarm getAlarm() {
        return alarm;
    }

}
