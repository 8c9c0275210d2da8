/*
 * Holds the outcome of a fitness assessment as a status code plus two lists, fitness data and
 * activity samples, and carries them across Android's Parcel mechanism. writeToParcel and the
 * Parcel constructor must keep one field order: status as its enum ordinal, then the fitness list,
 * then the sample list. equals and hashCode combine the same three fields, so a result rebuilt
 * from a parcel compares equal to its source when the list elements do.
 */
package com.solrerio.fitness;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Result model. Contains information about fitness assessment process result
 */
public final class Result implements Parcelable {

    /**
     * Status code of the operation whether it was successful or not
     */
    final StatusCode mStatus;
    /**
     * Both lists are stored as passed in and returned by the getters without copying, so a
     * caller's later edits show through this object.
     */
    final ArrayList<FitnessData> mFitnessData;
    final ArrayList<ActivitySample> mActivitySamples;

    public Result(Parcel in) {
        // The status is read as an index into StatusCode.values(), so adding or reordering
        // constants there changes how earlier parcels decode.
        mStatus = StatusCode.values()[in.readInt()];

        mFitnessData = new ArrayList<FitnessData>();
        // The class's own loader lets Parcel resolve the element classes that writeList recorded.
        in.readList(mFitnessData, getClass().getClassLoader());

        mActivitySamples = new ArrayList<ActivitySample>();
        in.readList(mActivitySamples, getClass().getClassLoader());
    }

    public Result(StatusCode status, ArrayList<FitnessData> fitnessData, ArrayList<ActivitySample> activitySamples) {
        mStatus = status;
        mFitnessData = fitnessData;
        mActivitySamples = activitySamples;
    }

    /**
     * Parcel looks up this public static field by name to rebuild a Result; createFromParcel
     * defers to the Parcel constructor.
     */
    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStatus.ordinal());
        dest.writeList(mFitnessData);
        dest.writeList(mActivitySamples);
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof Result)) {
            return false;
        }
        Result rhs = (Result) obj;
        boolean equal = (mStatus == rhs.mStatus);

        if(equal) {
            equal = mFitnessData.equals(rhs.mFitnessData);
        }
        if(equal) {
            equal = mActivitySamples.equals(rhs.mActivitySamples);
        }
        return equal;
    }

    public ArrayList<ActivitySample> getActivitySamples() {
        return mActivitySamples;
    }

    public ArrayList<FitnessData> getFitnessData() {
        return mFitnessData;
    }

    public StatusCode getStatus() {
        return mStatus;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + mStatus.hashCode();
        result = 31 * result + mFitnessData.hashCode();
        result = 31 * result + mActivitySamples.hashCode();
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("Result").append('{');
        builder.append("mStatus=").append(mStatus);
        builder.append(',');
        builder.append("mFitnessData=").append(mFitnessData);
        builder.append(',');
        builder.append("mActivitySamples=").append(mActivitySamples);
        builder.append('}');
        return builder.toString();
    }
}
