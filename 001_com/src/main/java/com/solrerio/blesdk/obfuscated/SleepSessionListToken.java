/*
 * Gives sleepSessionsToString the ArrayList<SleepSessionWrapper> Type so Gson knows each element's
 * class.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.fitnessdata.SleepSessionWrapper;

import java.util.ArrayList;

public final class SleepSessionListToken extends TypeToken<ArrayList<SleepSessionWrapper>> {
    SleepSessionListToken() {
    }
}
