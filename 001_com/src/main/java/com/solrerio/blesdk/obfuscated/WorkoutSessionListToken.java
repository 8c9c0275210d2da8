/*
 * Gives workoutSessionsToString the ArrayList<WorkoutSessionWrapper> Type so Gson knows each
 * element's class when writing.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.fitnessdata.WorkoutSessionWrapper;

import java.util.ArrayList;

public final class WorkoutSessionListToken extends TypeToken<ArrayList<WorkoutSessionWrapper>> {
    WorkoutSessionListToken() {
    }
}
