/*
 * Converts a SleepSessionHeartRate to JSON text through GsonExtension, and reads it back with a
 * new Gson instance on each call.
 */
package com.solrerio.blesdk.obfuscated;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.portfolio.platform.data.model.sleep.SleepSessionHeartRate;

/**
 * Room converter for MFSleepSession.heartRate: JSON text in the column; null or a failure gives null.
 */
public final class SleepSessionHeartRateConverter {
    public final String toJsonSleepSessionHeartRate(SleepSessionHeartRate sleepSessionHeartRate) {
        if (sleepSessionHeartRate == null) {
            return null;
        }
        try {
            return GsonExtension.toJsonString(sleepSessionHeartRate);
        } catch (Exception e) {
            return null;
        }
    }

    public final SleepSessionHeartRate fromJsonSleepSessionHeartRate(String str) {
        // TextUtils.isEmpty is true for both null and empty text, so neither reaches Gson.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // Text that does not parse as this type throws, and the catch below turns that into
            // null. The JSON text null also yields null.
            return new Gson().fromJson(str, SleepSessionHeartRate.class);
        } catch (Exception e) {
            return null;
        }
    }
}
