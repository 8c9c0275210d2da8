/*
 * Reads the device's current workout session through one GetCurrentWorkoutSessionRequest and
 * exposes it as the phase result. When the request finishes, onRequestExecuted stores the decoded
 * session. getWorkoutSession and getDefaultResult then return it, or an idle, completed
 * placeholder with all counters zero when nothing was stored. The phase needs DEVICE_CONFIG on top
 * of its parent's resources, and a stored session is added to the log data as JSON.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.logic.phase.SingleRequestPhase;
import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.data.workoutsession.ActivityType;
import com.solrerio.blesdk.device.data.workoutsession.SessionState;
import com.solrerio.blesdk.device.data.workoutsession.WorkoutSession;
import com.solrerio.blesdk.device.logic.phase.Phase;
import com.solrerio.blesdk.device.logic.phase.PhaseId;
import com.solrerio.blesdk.device.logic.request.Request;
import com.solrerio.blesdk.device.logic.resource.ResourceType;
import com.solrerio.blesdk.setting.JSONKey;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class GetWorkoutSessionPhase extends SingleRequestPhase {
    /**
     * Built once, during field initialization, from the parent's list plus DEVICE_CONFIG, so
     * getRequiredResources returns this same list object on every call.
     */
    @NotNull
    private final ArrayList<ResourceType> resourceTypes = CollectionUtils.combine(super.getRequiredResources(), new ArrayList<>(java.util.Arrays.asList(new ResourceType[]{ResourceType.DEVICE_CONFIG})));
    /**
     * Null until onRequestExecuted stores a session; read it through getWorkoutSession to get the
     * non-null fallback.
     */
    private WorkoutSession workoutSession;

    @Override
    @NotNull
    public Object getDefaultResult() {
        // Goes through getWorkoutSession, so the result is the placeholder rather than null when
        // no session has been stored.
        return GetWorkoutSessionPhase.this.getWorkoutSession();
    }

    public GetWorkoutSessionPhase(@NotNull Peripheral peripheral, @NotNull Phase.PhaseDelegate phaseDelegate) {
        // The request is built here with the same peripheral; the phase keeps no separate
        // reference to it.
        super(peripheral, phaseDelegate, PhaseId.GET_CURRENT_WORKOUT_SESSION, (Request) new GetCurrentWorkoutSessionRequest(peripheral));
        Intrinsics.checkNotNullParameter(peripheral, "peripheral");
        Intrinsics.checkNotNullParameter(phaseDelegate, "delegate");
    }

    /**
     * Returns the session read from the device, or an idle, completed session if none was read.
     */
    @NotNull
    public WorkoutSession getWorkoutSession() {
        WorkoutSession workoutSession2 = this.workoutSession;
        // The placeholder is created anew on each call, so two calls made before the request runs
        // return two distinct objects with zero times and counters.
        return workoutSession2 != null ? workoutSession2 : new WorkoutSession(0L, ActivityType.IDLE, SessionState.COMPLETED, 0L, 0L, 0L, 0L, 0L, (short) 0, (short) 0, (short) 0);
    }

    @Override
    @NotNull
    public ArrayList<ResourceType> getRequiredResources() {
        return this.resourceTypes;
    }

    @Override
    public JSONObject getLogData() {
        WorkoutSession workoutSession2 = this.workoutSession;
        // Passes null for the value when no session was read, leaving that case to
        // JsonUtils.putJsonKey.
        return JsonUtils.putJsonKey(super.getLogData(), JSONKey.WORKOUT_SESSION, workoutSession2 != null ? workoutSession2.toJSONObject() : null);
    }

    @Override
    public void onRequestExecuted(@NotNull Request request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Assumes the request is the GetCurrentWorkoutSessionRequest built in the constructor; any other
        // request type throws ClassCastException here.
        this.workoutSession = ((GetCurrentWorkoutSessionRequest) request).getWorkoutSession();
    }
}
