/*
 * Calories of one period or workout: one Short per resolutionInSecond-second sample, with a float
 * total that the constructor stores as given rather than summing the values.
 */
package com.solrerio.fitness;

import java.util.ArrayList;

/**
 * Calorie data: calories per sample and their total.
 */
public final class Calorie {

    final int mResolutionInSecond;
    final ArrayList<Short> mValues;
    final float mTotal;

    public Calorie(int resolutionInSecond, ArrayList<Short> values, float total) {
        mResolutionInSecond = resolutionInSecond;
        mValues = values;
        mTotal = total;
    }

    public int getResolutionInSecond() {
        return mResolutionInSecond;
    }

    public ArrayList<Short> getValues() {
        return mValues;
    }

    public float getTotal() {
        return mTotal;
    }
}
