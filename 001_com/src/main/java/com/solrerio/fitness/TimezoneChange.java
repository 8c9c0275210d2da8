/*
 * Records a timezone offset in seconds together with an int timestamp, and passes the pair through
 * Parcels as two ints in that field order. equals compares the timestamp first, then the offset,
 * and hashCode mixes them the same way.
 */
package com.solrerio.fitness;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimezoneChange implements Parcelable {

    /**
     * The timestamp's unit and epoch are not fixed here; it is stored and compared as a raw int.
     */
    final int mTimestamp;
    final int mTimezoneOffsetInSecond;

    /**
     * No range check: any int offset, including negative values, is stored as given.
     */
    public TimezoneChange(int timestamp, int timezoneOffsetInSecond) {
        mTimestamp = timestamp;
        mTimezoneOffsetInSecond = timezoneOffsetInSecond;
    }

    public TimezoneChange(Parcel in) {
        mTimestamp = in.readInt();
        mTimezoneOffsetInSecond = in.readInt();
    }

    public static final Creator<TimezoneChange> CREATOR = new Creator<TimezoneChange>() {
        @Override
        public TimezoneChange createFromParcel(Parcel in) {
            return new TimezoneChange(in);
        }

        @Override
        public TimezoneChange[] newArray(int size) {
            return new TimezoneChange[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the Parcel constructor reads them.
        dest.writeInt(mTimestamp);
        dest.writeInt(mTimezoneOffsetInSecond);
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof TimezoneChange)) {
            return false;
        }
        TimezoneChange rhs = (TimezoneChange) obj;
        boolean equal = (mTimestamp == rhs.mTimestamp);

        if(equal) {
            equal = (mTimezoneOffsetInSecond == rhs.mTimezoneOffsetInSecond);
        }
        return equal;
    }

    public int getTimestamp() {
        return mTimestamp;
    }

    public int getTimezoneOffsetInSecond() {
        return mTimezoneOffsetInSecond;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Example: timestamp 100 and offset 3600 give 17*31+100 = 627, then 627*31+3600 = 23037.
        result = 31 * result + mTimestamp;
        result = 31 * result + mTimezoneOffsetInSecond;
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("TimezoneChange").append('{');
        builder.append("mTimestamp=").append(mTimestamp);
        builder.append(',');
        builder.append("mTimezoneOffsetInSecond=").append(mTimezoneOffsetInSecond);
        builder.append('}');
        return builder.toString();
    }
}
