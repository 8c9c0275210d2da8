/*
 * Captures List<WorkoutStateChange> as a runtime Type, which WorkoutConverter passes to Gson when
 * reading state-change JSON.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.diana.workout.WorkoutStateChange;

import java.util.List;

public final class WorkoutStateChangeListType extends TypeToken<List<WorkoutStateChange>> {
    WorkoutStateChangeListType() {
    }
}
