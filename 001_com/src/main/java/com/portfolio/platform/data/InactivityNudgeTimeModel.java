/*
 * A mutable nudge-time option pairing a display name with a minute count and an int type code; its
 * fields carry Expose so that Gson, when configured to require it, includes them in JSON.
 */
package com.portfolio.platform.data;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.Expose;

public final class InactivityNudgeTimeModel {
    @Expose
    private int minutes;
    @Expose
    private String nudgeTimeName;
    @Expose
    private int nudgeTimeType;

    /**
     * nudgeTimeName must not be null here or in its setter; the Kotlin intrinsic check throws on
     * null.
     */
    public InactivityNudgeTimeModel(String nudgeTimeName, int minutes, int nudgeTimeType) {
        Intrinsics.checkNotNullParameter(nudgeTimeName, "nudgeTimeName");
        this.nudgeTimeName = nudgeTimeName;
        // minutes and nudgeTimeType are not range-checked, so zero or negative values are stored
        // as given.
        this.minutes = minutes;
        this.nudgeTimeType = nudgeTimeType;
    }

    public final int getMinutes() {
        return this.minutes;
    }

    public final String getNudgeTimeName() {
        return this.nudgeTimeName;
    }

    public final int getNudgeTimeType() {
        return this.nudgeTimeType;
    }

    public final void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public final void setNudgeTimeName(String nudgeTimeName) {
        Intrinsics.checkNotNullParameter(nudgeTimeName, "<set-?>");
        this.nudgeTimeName = nudgeTimeName;
    }

    public final void setNudgeTimeType(int nudgeTimeType) {
        this.nudgeTimeType = nudgeTimeType;
    }
}
