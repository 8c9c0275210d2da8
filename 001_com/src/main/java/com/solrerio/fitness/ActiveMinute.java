package com.solrerio.fitness;

import java.util.ArrayList;

/**
 * Active minutes: whether each sample was active, and the count of active minutes.
 */
public final class ActiveMinute {

    final int mResolutionInSecond;
    final ArrayList<Boolean> mValues;
    final int mTotal;

    public ActiveMinute(int resolutionInSecond, ArrayList<Boolean> values, int total) {
        mResolutionInSecond = resolutionInSecond;
        mValues = values;
        mTotal = total;
    }

    public int getResolutionInSecond() {
        return mResolutionInSecond;
    }

    public ArrayList<Boolean> getValues() {
        return mValues;
    }

    public int getTotal() {
        return mTotal;
    }
}
