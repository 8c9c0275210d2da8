/*
 * Pairs a SleepState with an int minute index and carries the pair across Parcels as two ints: the
 * state's ordinal, then the index. equals compares both fields, and hashCode folds them in the
 * same order.
 */
package com.solrerio.fitness;

import android.os.Parcel;
import android.os.Parcelable;

public final class SleepStateChange implements Parcelable {

    final SleepState mState;
    final int mIndexInMinute;

    public SleepStateChange(SleepState state, int indexInMinute) {
        mState = state;
        mIndexInMinute = indexInMinute;
    }

    public SleepStateChange(Parcel in) {
        // The state is decoded by ordinal, so reordering SleepState's constants changes how
        // earlier parcels read.
        mState = SleepState.values()[in.readInt()];
        mIndexInMinute = in.readInt();
    }

    public static final Creator<SleepStateChange> CREATOR = new Creator<SleepStateChange>() {
        @Override
        public SleepStateChange createFromParcel(Parcel in) {
            return new SleepStateChange(in);
        }

        @Override
        public SleepStateChange[] newArray(int size) {
            return new SleepStateChange[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mState.ordinal());
        dest.writeInt(mIndexInMinute);
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof SleepStateChange)) {
            return false;
        }
        SleepStateChange rhs = (SleepStateChange) obj;
        boolean equal = (mState == rhs.mState);

        if(equal) {
            equal = (mIndexInMinute == rhs.mIndexInMinute);
        }
        return equal;
    }

    public int getIndexInMinute() {
        return mIndexInMinute;
    }

    public SleepState getState() {
        return mState;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Enum hashCode is identity-based, so this value can differ between runs of the process;
        // it stays consistent within one run, which is all HashMap needs.
        result = 31 * result + mState.hashCode();
        // Example: with a state hash h and index 30, result = (17*31 + h)*31 + 30 = (527 + h)*31 +
        // 30.
        result = 31 * result + mIndexInMinute;
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("SleepStateChange").append('{');
        builder.append("mState=").append(mState);
        builder.append(',');
        builder.append("mIndexInMinute=").append(mIndexInMinute);
        builder.append('}');
        return builder.toString();
    }
}
