/*
 * Carries the SleepDistribution type that fromJsonSleepDistribution hands to Gson.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.room.sleep.SleepDistribution;

public final class SleepDistributionTypeToken extends TypeToken<SleepDistribution> {
    SleepDistributionTypeToken() {
    }
}
