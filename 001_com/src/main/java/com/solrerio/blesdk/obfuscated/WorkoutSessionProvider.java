/*
 * Contract that yields a WorkoutSession through a CancellableTask of that type.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.data.workoutsession.WorkoutSession;

public interface WorkoutSessionProvider {

    CancellableTask<WorkoutSession> getWorkoutSession();
}
