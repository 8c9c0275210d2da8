/*
 * Heart rate samples in a form Android components can pass as a Parcel. The Parcel form is written
 * and read in one fixed order, and equals and hashCode cover the same three fields, so a copy
 * rebuilt from a Parcel compares equal to the original.
 */
package com.solrerio.fitness;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Heart rate samples of one session: one value every resolutionInSecond seconds, and their average.
 */
public final class HeartRate implements Parcelable {

    final int mResolutionInSecond;
    final short mAverage;
    final ArrayList<Short> mValues;

    public HeartRate(int resolutionInSecond, short average, ArrayList<Short> values) {
        mResolutionInSecond = resolutionInSecond;
        mAverage = average;
        mValues = values;
    }

    /**
     * Reads in the order writeToParcel writes: resolution, average, count, then that many values,
     * each narrowed back from int to short. Example: 60, 71, 2, 70, 72 gives a 60-second
     * resolution, average 71 and values [70, 72].
     */
    public HeartRate(Parcel in) {
        mResolutionInSecond = in.readInt();
        mAverage = (short) in.readInt();
        int size = in.readInt();
        mValues = new ArrayList<Short>(size);
        for (int i = 0; i < size; i++) {
            mValues.add((short) in.readInt());
        }
    }

    /**
     * Lets Parcel readers rebuild a HeartRate through the Parcel constructor.
     */
    public static final Creator<HeartRate> CREATOR = new Creator<HeartRate>() {
        @Override
        public HeartRate createFromParcel(Parcel in) {
            return new HeartRate(in);
        }

        @Override
        public HeartRate[] newArray(int size) {
            return new HeartRate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mResolutionInSecond);
        // The short average and each value are widened to int; each value is unboxed, so the list
        // must hold no null.
        dest.writeInt(mAverage);
        dest.writeInt(mValues.size());
        for (Short value : mValues) {
            dest.writeInt(value);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Also returns false for null, since instanceof fails on it.
        if(!(obj instanceof HeartRate)) {
            return false;
        }
        HeartRate rhs = (HeartRate) obj;
        return mResolutionInSecond == rhs.mResolutionInSecond && mAverage == rhs.mAverage
                && mValues.equals(rhs.mValues);
    }

    public int getResolutionInSecond() {
        return mResolutionInSecond;
    }

    public short getAverage() {
        return mAverage;
    }

    public ArrayList<Short> getValues() {
        return mValues;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares, so equal objects hash equal.
        int result = 17;
        result = 31 * result + mResolutionInSecond;
        result = 31 * result + mAverage;
        result = 31 * result + mValues.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "HeartRate{mResolutionInSecond=" + mResolutionInSecond + ", mAverage=" + mAverage
                + ", mValues=" + mValues + "}";
    }
}
