/*
 * Names where a workout came from, with Gson reading and writing the lower-case names "device" and
 * "manual", and the Companion factory parsing text back into a constant. Parsing ignores case and
 * returns DEVICE for anything unmatched, so it never returns null.
 */
package com.portfolio.platform.enums;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum WorkoutSourceType {
    @SerializedName("device")
    DEVICE("device"),
    @SerializedName("manual")
    MANUAL("manual");

    private String mValue;

    WorkoutSourceType(String value) {
        this.mValue = value;
    }

    public final String getMValue() {
        return this.mValue;
    }

    /**
     * Changes the value fromString matches against for every holder of this constant, but not the
     * Gson name, which the annotation fixes; a null argument throws.
     */
    public final void setMValue(String mValue) {
        Intrinsics.checkNotNullParameter(mValue, "<set-?>");
        this.mValue = mValue;
    }

    public final static class WorkoutSourceTypeFactory {
        private WorkoutSourceTypeFactory() {}

        public WorkoutSourceTypeFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final WorkoutSourceType fromString(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            WorkoutSourceType[] types = WorkoutSourceType.values();
            int length = types.length;
            WorkoutSourceType type = null;

            for (int i = 0; i < length; ++i) {
                WorkoutSourceType item = types[i];
                String itemValue = item.getMValue();
                // Lower-cased with the default locale on every pass; "Manual" becomes "manual" and
                // matches MANUAL.
                String lowerValue = (value).toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerValue, "(this as java.lang.String).toLowerCase()");
                if (Intrinsics.areEqual(itemValue, lowerValue)) {
                    type = item;
                    break;
                }
            }
            return (type != null) ? type : WorkoutSourceType.DEVICE;
        }
    }

    public final static WorkoutSourceTypeFactory Companion = new WorkoutSourceTypeFactory(null);
}
