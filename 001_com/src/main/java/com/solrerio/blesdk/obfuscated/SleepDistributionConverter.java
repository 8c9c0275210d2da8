/*
 * Converts a SleepDistribution to JSON and back, returning null instead of throwing: a null object
 * or null or empty text gives null, and an exception in either direction is caught and also gives
 * null. Writing goes through GsonExtension.toJsonString, while reading uses a new Gson with the
 * captured SleepDistribution type.
 */
package com.solrerio.blesdk.obfuscated;


import android.text.TextUtils;

import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.model.room.sleep.SleepDistribution;

import java.lang.reflect.Type;

public final class SleepDistributionConverter {
    public final String toJsonSleepDistribution(SleepDistribution sleepDistribution) {
        if (sleepDistribution == null) {
            return null;
        }
        try {
            return GsonExtension.toJsonString(sleepDistribution);
        } catch (Exception e) {
            // Failures in this direction return null without any logging.
            return null;
        }
    }

    public final SleepDistribution fromJsonSleepDistribution(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Type type = new SleepDistributionTypeToken().getType();
        try {
            return (SleepDistribution) new Gson().fromJson(str, type);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            e.printStackTrace();
            local.e("SleepDistributionConverter", String.valueOf(e));
            // Parse errors are printed and logged under this class's name before null is returned.
            return null;
        }
    }
}
