/*
 * Gives sleepSessionsFromString the ArrayList<SleepSessionWrapper> Type, keeping the element type
 * past erasure for parsing.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.fitnessdata.SleepSessionWrapper;

import java.util.ArrayList;

public final class SleepSessionListParseToken extends TypeToken<ArrayList<SleepSessionWrapper>> {
    SleepSessionListParseToken() {
    }
}
