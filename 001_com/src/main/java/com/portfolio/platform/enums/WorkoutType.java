/*
 * Lists workout kinds, which Gson writes as lower-case names, and converts text, SDK ordinals and
 * this enum's own ordinals into them, with UNKNOWN as the fallback for anything unmatched. The
 * Companion factory holds the conversions and a lookup of display resource ids per kind, and the
 * static fromInt delegates to it. fromInt and fromValue use different numberings: fromInt compares
 * against the SDK enum's ordinals, while fromValue indexes the order of the constants here.
 */
package com.portfolio.platform.enums;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public enum WorkoutType {
    @SerializedName("unknown")
    UNKNOWN("unknown"),
    @SerializedName("running")
    RUNNING("running"),
    @SerializedName("cycling")
    CYCLING("cycling"),
    @SerializedName("treadmill")
    TREADMILL("treadmill"),
    @SerializedName("elliptical")
    ELLIPTICAL("elliptical"),
    @SerializedName("weights")
    WEIGHTS("weights"),
    @SerializedName("workout")
    WORKOUT("workout");

    private String mValue;

    WorkoutType(String mValue) {
        this.mValue = mValue;
    }

    public final String getMValue() {
        return this.mValue;
    }

    /**
     * Changes what fromString matches for this shared constant, but Gson keeps the annotated name;
     * a null argument throws.
     */
    public final void setMValue(String mValue) {
        Intrinsics.checkNotNullParameter(mValue, "<set-?>");
        this.mValue = mValue;
    }

    public final static class WorkoutTypeFactory {
        private WorkoutTypeFactory() {}

        public WorkoutTypeFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final WorkoutType fromString(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            WorkoutType[] types = WorkoutType.values();

            int length = types.length;
            WorkoutType type = null;

            for (int i = 0; i < length; ++i) {
                WorkoutType item = types[i];
                String itemValue = item.getMValue();
                // Lower-cased with the default locale on every pass, so "Cycling" matches CYCLING
                // and "yoga" falls through to UNKNOWN.
                String lowerValue = (value).toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerValue, "(this as java.lang.String).toLowerCase()");
                if (Intrinsics.areEqual(itemValue, lowerValue)) {
                    type = item;
                    break;
                }
            }
            return (type != null) ? type : WorkoutType.UNKNOWN;
        }

        /**
         * Maps an ordinal of the SDK's workout type to the platform workout type.
         */
        public final WorkoutType fromInt(int value) {
            // Each SDK constant is checked in turn against the given ordinal; a value that no
            // check matches, such as a negative number, gives UNKNOWN.
            if (value == com.solrerio.fitness.WorkoutType.UNKNOWN.ordinal())
                return WorkoutType.UNKNOWN;
            if (value == com.solrerio.fitness.WorkoutType.RUNNING.ordinal())
                return WorkoutType.RUNNING;
            if (value == com.solrerio.fitness.WorkoutType.CYCLING.ordinal())
                return WorkoutType.CYCLING;
            if (value == com.solrerio.fitness.WorkoutType.TREADMILL.ordinal())
                return WorkoutType.TREADMILL;
            if (value == com.solrerio.fitness.WorkoutType.ELLIPTICAL.ordinal())
                return WorkoutType.ELLIPTICAL;
            if (value == com.solrerio.fitness.WorkoutType.WEIGHTS.ordinal())
                return WorkoutType.WEIGHTS;
            return value == com.solrerio.fitness.WorkoutType.WORKOUT.ordinal() ? WorkoutType.WORKOUT : WorkoutType.UNKNOWN;
        }

        /**
         * Returns the drawable and string resource ids for the given workout type.
         */
        public final Pair<Integer, Integer> getDisplayResources(WorkoutType type) {
            WorkoutType resolvedType = type;
            // Null is treated as UNKNOWN so the switch never sees null, which would throw.
            if (type == null) {
                resolvedType = WorkoutType.UNKNOWN;
            }

            switch (resolvedType) {
                // UNKNOWN and WORKOUT share one pair, so both get the same drawable and string.
                case UNKNOWN:
                case WORKOUT:
                    return new Pair<>(2131231185, 2131820824);
                case RUNNING:
                    return new Pair<>(2131231186, 2131820821);
                case CYCLING:
                    return new Pair<>(2131231183, 2131820818);
                case ELLIPTICAL:
                    return new Pair<>(2131231184, 2131820819);
                case TREADMILL:
                    return new Pair<>(2131231187, 2131820822);
                case WEIGHTS:
                    return new Pair<>(2131231188, 2131820823);
                default:
                    // Every constant has a case above, so this is reached only if a constant is
                    // added without one.
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * The platform type with the given ordinal, as WorkoutSessionWrapper stores it; UNKNOWN for any other.
     */
    public static WorkoutType fromValue(int value) {
        WorkoutType[] types = WorkoutType.values();
        // Ordinals run from UNKNOWN 0 to WORKOUT 6, so 3 gives TREADMILL and 7 or -1 gives
        // UNKNOWN; reordering or inserting constants changes what stored ordinals decode to.
        return value >= 0 && value < types.length ? types[value] : WorkoutType.UNKNOWN;
    }

    public static WorkoutType fromInt(int value) {
        // Same SDK-ordinal mapping as Companion.fromInt, offered as a static call.
        return Companion.fromInt(value);
    }

    public final static WorkoutTypeFactory Companion = new WorkoutTypeFactory(null);
}
