/*
 * Captures ArrayList<WorkoutStateChange> as a runtime Type, so Gson serializes state-change lists
 * with their element type.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.diana.workout.WorkoutStateChange;

import java.util.ArrayList;

public final class WorkoutStateChangeArrayListType extends TypeToken<ArrayList<WorkoutStateChange>> {
    WorkoutStateChangeArrayListType() {
    }
}
