/*
 * Lists the workout states, which Gson stores as lower-case names, and converts to them from three
 * inputs: text through fromString or fromName, an SDK ordinal through fromInt, and this enum's own
 * ordinal through fromValue. Every converter returns IDLE instead of null when nothing matches.
 * The two int converters use different numbering and must not be swapped: fromInt compares against
 * the SDK enum's ordinals, while fromValue indexes this enum's order.
 */
package com.portfolio.platform.enums;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum WorkoutState {
    @SerializedName("start")
    START("start"),
    @SerializedName("stop")
    STOP("stop"),
    @SerializedName("pause")
    PAUSE("pause"),
    @SerializedName("resume")
    RESUME("resume"),
    @SerializedName("idle")
    IDLE("idle");

    private String mValue;

    WorkoutState(String mValue) {
        this.mValue = mValue;
    }

    public final String getMValue() {
        return this.mValue;
    }

    /**
     * Changes what fromString and fromName match for every user of the constant, while Gson keeps
     * the annotated name.
     */
    public final void setMValue(String mValue) {
        Intrinsics.checkNotNullParameter(mValue, "<set-?>");
        this.mValue = mValue;
    }

    public final static class WorkoutStateFactory {
        private WorkoutStateFactory() {}

        public WorkoutStateFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final WorkoutState fromString(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            WorkoutState[] states = WorkoutState.values();

            int length = states.length;
            WorkoutState state = null;

            for (int i = 0; i < length; ++i) {
                WorkoutState item = states[i];
                String itemValue = item.getMValue();
                // Default-locale lower-casing, so "PAUSE" matches PAUSE; the null check after it
                // always passes because toLowerCase never returns null.
                String lowerValue = value.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerValue, "(this as java.lang.String).toLowerCase()");
                if (Intrinsics.areEqual(itemValue, lowerValue)) {
                    state = item;
                    break;
                }
            }
            return (state != null) ? state : WorkoutState.IDLE;
        }

        /**
         * Maps an ordinal of the SDK's workout state to the platform workout state.
         */
        public final WorkoutState fromInt(int value) {
            if (value == com.solrerio.fitness.WorkoutState.START.ordinal())
                return WorkoutState.START;
            // The SDK's END is reported as the platform's STOP.
            if (value == com.solrerio.fitness.WorkoutState.END.ordinal())
                return WorkoutState.STOP;
            if (value == com.solrerio.fitness.WorkoutState.PAUSE.ordinal())
                return WorkoutState.PAUSE;
            return value == com.solrerio.fitness.WorkoutState.RESUME.ordinal() ? WorkoutState.RESUME : WorkoutState.IDLE;
        }
    }

    /**
     * The platform state with the given ordinal, as WorkoutStateChangeWrapper stores it; IDLE for any other.
     */
    public static WorkoutState fromValue(int value) {
        WorkoutState[] states = WorkoutState.values();
        // Ordinals run from START 0 to IDLE 4, so 2 gives PAUSE while -1 or 5 gives IDLE;
        // reordering the constants changes what stored ordinals decode to.
        return value >= 0 && value < states.length ? states[value] : WorkoutState.IDLE;
    }

    public static WorkoutState fromInt(int value) {
        return Companion.fromInt(value);
    }

    /**
     * Matched by enum name, in any case; a name with no platform state gives IDLE.
     */
    public static WorkoutState fromName(String name) {
        // Works as a name match because each value is its constant name in lower case.
        return Companion.fromString(name);
    }

    public final static WorkoutState.WorkoutStateFactory Companion = new WorkoutState.WorkoutStateFactory(null);
}
