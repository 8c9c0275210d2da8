/*
 * Holds step counts sampled at a fixed resolution in seconds, together with a stored total, and
 * moves them through Parcels in the order resolution, value list, total. The total is kept as
 * given, not summed from the values, so the two agree only if the caller keeps them so. equals and
 * hashCode use all three fields.
 */
package com.solrerio.fitness;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Step data
 */
public final class Step implements Parcelable {

    /**
     * Sampling resolution in seconds
     */
    final int mResolutionInSecond;
    /**
     * Step count per sample
     */
    final ArrayList<Short> mValues;
    /**
     * Total step count
     */
    final int mTotal;

    public Step(int resolutionInSecond, ArrayList<Short> values, int total) {
        mResolutionInSecond = resolutionInSecond;
        // Stored by reference; getValues returns this same list.
        mValues = values;
        mTotal = total;
    }

    public Step(Parcel in) {
        mResolutionInSecond = in.readInt();
        mValues = new ArrayList<Short>();
        // writeList and readList encode each Short element generically, and the new list receives
        // them in their original order.
        in.readList(mValues, getClass().getClassLoader());
        mTotal = in.readInt();
    }

    public static final Creator<Step> CREATOR = new Creator<Step>() {
        @Override
        public Step createFromParcel(Parcel in) {
            return new Step(in);
        }

        @Override
        public Step[] newArray(int size) {
            return new Step[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mResolutionInSecond);
        dest.writeList(mValues);
        dest.writeInt(mTotal);
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof Step)) {
            return false;
        }
        Step rhs = (Step) obj;
        boolean equal = (mResolutionInSecond == rhs.mResolutionInSecond);

        if(equal) {
            equal = mValues.equals(rhs.mValues);
        }
        if(equal) {
            equal = (mTotal == rhs.mTotal);
        }
        return equal;
    }

    public int getResolutionInSecond() {
        return mResolutionInSecond;
    }

    public int getTotal() {
        return mTotal;
    }

    public ArrayList<Short> getValues() {
        return mValues;
    }

    @Override
    public int hashCode() {
        // Example: resolution 60, an empty list (List hashCode 1) and total 0 give 17*31+60 = 587,
        // then 587*31+1 = 18198, then 18198*31+0 = 564138.
        int result = 17;
        result = 31 * result + mResolutionInSecond;
        result = 31 * result + mValues.hashCode();
        result = 31 * result + mTotal;
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("Step").append('{');
        builder.append("mResolutionInSecond=").append(mResolutionInSecond);
        builder.append(',');
        builder.append("mValues=").append(mValues);
        builder.append(',');
        builder.append("mTotal=").append(mTotal);
        builder.append('}');
        return builder.toString();
    }
}
