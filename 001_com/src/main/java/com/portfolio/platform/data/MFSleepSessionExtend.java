/*
 * Converts sleep data from WrapperSleep, whether it comes from a device sync or a user edit, into
 * MFSleepSession records, and reads a session's sleep-state list back out of the JSON it stores.
 * Both clone methods split the minutes the same way: deep minutes as given, light minutes as sleep
 * minus deep, and awake minutes as total duration minus sleep, never below zero. The state-change
 * list is stored as a Gson JSON string. The session end and date come from start plus duration,
 * and creation and edit stamps come from the current clock. The device path drops records with no
 * state changes, but the user-edit path keeps them.
 */
package com.portfolio.platform.data;

import android.text.TextUtils;

import com.solrerio.blesdk.obfuscated.DateHelper;
import com.solrerio.blesdk.obfuscated.HourUtils;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.enums.FitnessSourceType;
import com.portfolio.platform.service.syncmodel.WrapperSleep;
import com.portfolio.platform.service.syncmodel.WrapperSleepStateChange;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

public class MFSleepSessionExtend {
    public static MFSleepSession cloneFromSyncDevice(WrapperSleep wrapperSleep, String uid) {
        if (null == wrapperSleep) {
            return null;
        }
        // Worked example: duration 28800 s is 480 min; with sleepMinute 420 and deepSleepMinute
        // 120, light is 300 and awake is 60.
        int deepSleepMin = (int) wrapperSleep.deepSleepMinute;
        int lightSleepMin = (int) (wrapperSleep.sleepMinute - deepSleepMin);
        int duration = (int) (wrapperSleep.duration / 60);
        int awakeSleepMin = (int) (duration - wrapperSleep.sleepMinute);
        // The awake count is clamped because sleepMinute can exceed the whole-minute duration
        // after the division truncates.
        if (awakeSleepMin < 0) {
            awakeSleepMin = 0;
        }
        String changeStateListString = "";
        if (null != wrapperSleep.getSleepStateChanges()) {
            changeStateListString = new Gson().toJson(wrapperSleep.getSleepStateChanges()).toString();
        }
        FLogger.INSTANCE.getLocal().d("MFSleepSession", "Inside MFSleepSession.cloneFrom - WrapperSleep.getSleepStateChanges()=" + changeStateListString);
        // A sync record without state changes leaves the string empty, so no session is made and
        // the method returns null.
        if (!TextUtils.isEmpty(changeStateListString)) {
            SleepDistribution sleepStateDistInMinute = new SleepDistribution(awakeSleepMin, lightSleepMin, deepSleepMin);
            // Despite its name, this holds the current time in milliseconds; it is divided by 1000
            // wherever a seconds value is needed.
            long pinEpochSecond = Calendar.getInstance().getTimeInMillis();
            // startTime and duration are in seconds, so endTime is in seconds too and is
            // multiplied by 1000 for the millisecond and Calendar arguments.
            long endTime = wrapperSleep.startTime + wrapperSleep.duration;
            Calendar endCal = Calendar.getInstance();
            endCal.setTimeInMillis(endTime * 1000);
            // The session date is the end time formatted in the device's default calendar, so a
            // night that crosses midnight is filed under the morning date.
            return new MFSleepSession(endTime * 1000, HourUtils.getTimezoneOffset(), DateHelper.formatDate(endCal.getTime()), uid, (int) (pinEpochSecond / 1000), (int) (pinEpochSecond / 1000), wrapperSleep.sleepQuality, FitnessSourceType.Device.ordinal(), (int) wrapperSleep.startTime, (int) endTime, duration, sleepStateDistInMinute.getSleepDistribution(), changeStateListString, new DateTime(pinEpochSecond));
        }
        return null;
    }

    public static MFSleepSession cloneFromUserEdit(WrapperSleep wrapperSleepUserEdit, String uid, boolean pinnedType) {
        if (null == wrapperSleepUserEdit) {
            return null;
        }
        int deepSleepMin = (int) wrapperSleepUserEdit.deepSleepMinute;
        int lightSleepMin = (int) (wrapperSleepUserEdit.sleepMinute - deepSleepMin);
        int duration = (int) (wrapperSleepUserEdit.duration / 60);
        int awakeSleepMin = (int) (duration - wrapperSleepUserEdit.sleepMinute);
        if (awakeSleepMin < 0) {
            awakeSleepMin = 0;
        }
        String changeStateListString = "";
        if (null != wrapperSleepUserEdit.getSleepStateChanges()) {
            changeStateListString = new Gson().toJson(wrapperSleepUserEdit.getSleepStateChanges()).toString();
        }

        FLogger.INSTANCE.getLocal().d("MFSleepSession", "Inside MFSleepSession.cloneFromUserEdit - WrapperSleep.getSleepStateChanges()=" + changeStateListString);



        // As in the device path, this is current time in milliseconds.
        long pinEpochSecond = Calendar.getInstance().getTimeInMillis();
        long endTime = wrapperSleepUserEdit.startTime + wrapperSleepUserEdit.duration;

        String sleepStateListString;
        // The string starts as "" and is only ever replaced by Gson output, so a user edit with no
        // state changes still produces a session, with an empty state list.
        if (changeStateListString != null) {
            sleepStateListString = changeStateListString;
            SleepDistribution sleepStateDistInMinute = new SleepDistribution(awakeSleepMin, lightSleepMin, deepSleepMin);
            Calendar endCal = Calendar.getInstance();
            endCal.setTimeInMillis(endTime * 1000);
            // Unlike the device path, the quality is a fixed 45.0, not
            // wrapperSleepUserEdit.sleepQuality; the source is User, and the caller's pinnedType
            // is passed through.
            return new MFSleepSession(endTime * 1000, HourUtils.getTimezoneOffset(), DateHelper.formatDate(endCal.getTime()), uid, (int) (pinEpochSecond / 1000), 45.0d, FitnessSourceType.User.ordinal(), (int) wrapperSleepUserEdit.startTime, (int) endTime, duration, sleepStateDistInMinute.getSleepDistribution(), sleepStateListString, new DateTime(pinEpochSecond), pinnedType);
        }
        return null;
    }

    /**
     * Gson deserializes a List type as an ArrayList by default, which is what makes the cast hold.
     */
    public static ArrayList<WrapperSleepStateChange> getSleepStateChange(MFSleepSession session) {
        return (ArrayList) new Gson().fromJson(session.getSleepStates(), new TypeToken<List<WrapperSleepStateChange>>() {
        }.getType());
    }

    /**
     * Same parse as getSleepStateChange, with the result typed as List.
     */
    public static List<WrapperSleepStateChange> getSleepStateChanges(MFSleepSession session) {
        return (List) new Gson().fromJson(session.getSleepStates(), new TypeToken<List<WrapperSleepStateChange>>() {
        }.getType());
    }
}
