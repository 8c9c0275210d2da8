/*
 * Lists the two commute-time watch app actions, each paired with the string used for it in JSON,
 * and the companion's fromJsonName maps such a string back to its constant by a linear scan over
 * values().
 */
package com.solrerio.blesdk.model.enumerate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum CommuteTimeWatchAppAction {
    START("start"),
    STOP("stop");

    public static final Companion Companion = new Companion(null);
    public final String jsonName;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The match is exact and case-sensitive, so an unknown string such as "Start" returns null
         * rather than throwing.
         */
        public final CommuteTimeWatchAppAction fromJsonName(String jsonName) {
            Intrinsics.checkParameterIsNotNull(jsonName, "jsonName");
            for (CommuteTimeWatchAppAction commuteTimeWatchAppAction : CommuteTimeWatchAppAction.values()) {
                if (Intrinsics.areEqual((Object) commuteTimeWatchAppAction.getJsonName(), (Object) jsonName)) {
                    return commuteTimeWatchAppAction;
                }
            }
            return null;
        }
    }

    CommuteTimeWatchAppAction(String jsonName) {
        this.jsonName = jsonName;
    }

    public final String getJsonName() {
        return this.jsonName;
    }
}
