/*
 * Gives workoutSessionsFromString the ArrayList<WorkoutSessionWrapper> Type, keeping the element
 * type past erasure for parsing.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.fitnessdata.WorkoutSessionWrapper;

import java.util.ArrayList;

public final class WorkoutSessionListParseToken extends TypeToken<ArrayList<WorkoutSessionWrapper>> {
    WorkoutSessionListParseToken() {
    }
}
