/*
 * Holds a mutable pair of a reminder name and a minute count; both fields carry Gson's @Expose, so
 * a Gson set to require that annotation writes and reads both.
 */
package com.portfolio.platform.data;

import com.google.gson.annotations.Expose;
import kotlin.jvm.internal.Intrinsics;

public final class RemindTimeModel {

    @Expose
    private int minutes;

    @Expose
    private String remindTimeName;

    public RemindTimeModel(String remindTimeName, int minutes) {
        // A null name throws here and in the setter; minutes has no range check, so any int,
        // negatives included, is stored.
        Intrinsics.checkNotNullParameter(remindTimeName, "remindTimeName");
        this.remindTimeName = remindTimeName;
        this.minutes = minutes;
    }

    public final int getMinutes() {
        return this.minutes;
    }

    public final String getRemindTimeName() {
        return this.remindTimeName;
    }

    public final void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public final void setRemindTimeName(String remindTimeName) {
        Intrinsics.checkNotNullParameter(remindTimeName, "<set-?>");
        this.remindTimeName = remindTimeName;
    }
}
