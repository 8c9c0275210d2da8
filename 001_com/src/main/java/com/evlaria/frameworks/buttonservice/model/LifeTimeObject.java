/*
 * Wall-clock lifetime in milliseconds that starts on the first startExpireTimeCountDown call;
 * isExpire and life both compare start plus lifetime with the current Calendar time.
 */
package com.evlaria.frameworks.buttonservice.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class LifeTimeObject {

    private final long mLifeTime;
    private long mStartTime;

    public LifeTimeObject(long lifeTime) {
        mLifeTime = lifeTime;
        // -1 means not started; until then both checks measure from -1.
        mStartTime = -1;
    }

    public final boolean isExpire() {
        long startTime = mStartTime;
        long lifeTime = mLifeTime;
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "Calendar.getInstance()");
        // Strict comparison: exactly at start plus lifetime, not yet expired.
        return startTime + lifeTime < instance.getTimeInMillis();
    }

    public final long life() {
        long startTime = mStartTime;
        long lifeTime = mLifeTime;
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "Calendar.getInstance()");
        // Remaining milliseconds, negative once expired; start 1000, lifetime 500, now 1200 gives
        // 300.
        return (startTime + lifeTime) - instance.getTimeInMillis();
    }

    public final void startExpireTimeCountDown() {
        // Only the first call records the start; later calls never restart it.
        if (mStartTime == -1) {
            Calendar instance = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(instance, "Calendar.getInstance()");
            mStartTime = instance.getTimeInMillis();
        }
    }
}
