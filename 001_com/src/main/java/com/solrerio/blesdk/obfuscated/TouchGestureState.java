/*
 * Mutable holder for one touch gesture, exposed as public fields: where it began (an index and a
 * point), an offset, and moved and initialized flags.
 */
package com.solrerio.blesdk.obfuscated;

import android.graphics.Point;

public class TouchGestureState {
    public int downIndex;
    public Point downPoint;
    public int offset;
    public boolean moved;
    public boolean isInitialized;

    public TouchGestureState() {
        this.downIndex = 0;
        this.downPoint = null;
        this.offset = 0;
        this.moved = false;
        this.isInitialized = false;
    }

    /**
     * Restores exactly the constructor's values so one instance can be reused across gestures.
     * downPoint becomes null again, so readers must check it after a reset.
     */
    public void reset() {
        this.downIndex = 0;
        this.downPoint = null;
        this.offset = 0;
        this.moved = false;
        this.isInitialized = false;
    }
}
