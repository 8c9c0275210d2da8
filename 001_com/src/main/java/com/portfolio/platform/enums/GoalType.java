/*
 * Gives each goal kind an int code that can be read and rewritten at run time; the Companion
 * factory declares only constructors.
 */
package com.portfolio.platform.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum GoalType {
    ACTIVE_TIME(1),
    TOTAL_STEPS(2),
    /**
     * CALORIES and GOAL_TRACKING share 3, so the code alone can't tell them apart.
     */
    CALORIES(3),
    GOAL_TRACKING(3),
    TOTAL_SLEEP(11),
    RESTFUL(12),
    LIGHT(13),
    AWAKE(14);

    private int mValue;

    private GoalType(int mValue) {
        this.mValue = mValue;
    }

    public final int getMValue() {
        return this.mValue;
    }

    /**
     * Changes the code on the single shared constant, so every user of that constant sees the new
     * value.
     */
    public final void setMValue(int mValue) {
        this.mValue = mValue;
    }

    public final static class GoalTypeFactory {
        private GoalTypeFactory() {}

        public GoalTypeFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final static GoalTypeFactory Companion = new GoalTypeFactory(null);
}
