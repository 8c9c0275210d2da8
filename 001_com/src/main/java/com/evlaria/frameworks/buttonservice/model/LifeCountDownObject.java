/*
 * Counter that expires after goDown runs count times; a start count of zero or less is already
 * expired.
 */
package com.evlaria.frameworks.buttonservice.model;

public final class LifeCountDownObject {

    private int mCount;

    public LifeCountDownObject(int count) {
        mCount = count;
    }

    public final int getCount() {
        return mCount;
    }

    public final boolean isExpire() {
        return mCount <= 0;
    }

    public final void goDown() {
        --mCount;
    }
}
