/*
 * Distance of one period or workout: one Double per resolutionInSecond-second sample and a total
 * stored as passed, not computed from the values; the getter returns the same list.
 */
package com.solrerio.fitness;

import java.util.ArrayList;

/**
 * Distance data: distance per sample and its total.
 */
public final class Distance {

    final int mResolutionInSecond;
    final ArrayList<Double> mValues;
    final double mTotal;

    public Distance(int resolutionInSecond, ArrayList<Double> values, double total) {
        mResolutionInSecond = resolutionInSecond;
        mValues = values;
        mTotal = total;
    }

    public int getResolutionInSecond() {
        return mResolutionInSecond;
    }

    public ArrayList<Double> getValues() {
        return mValues;
    }

    public double getTotal() {
        return mTotal;
    }
}
