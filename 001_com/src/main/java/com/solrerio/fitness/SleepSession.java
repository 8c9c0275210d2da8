/*
 * Describes one sleep session: start and end times, minutes spent awake, in light and in deep
 * sleep, a quality score, a list of state changes, a timezone offset in seconds and optional
 * heart-rate data. All fields are final and set once, either from constructor arguments or from a
 * Parcel. writeToParcel and the Parcel constructor share a strict field order, with the heart rate
 * preceded by a presence byte so a null value survives the round trip. equals, hashCode and
 * toString all cover the same nine fields.
 */
package com.solrerio.fitness;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SleepSession implements Parcelable {

    /**
     * Start and end are plain ints with no unit, ordering or range check, so an end time below the
     * start time is stored as given.
     */
    final int mStartTime;
    final int mEndTime;
    final int mAwakeMinutes;
    final int mLightSleepMinutes;
    final int mDeepSleepMinutes;
    final int mNormalizedSleepQuality;
    /**
     * Stored by reference; getStateChanges returns this same list.
     */
    final ArrayList<SleepStateChange> mStateChanges;
    final int mTimezoneOffsetInSecond;
    /**
     * May be null; the parcel format and equals both handle a missing heart rate.
     */
    final HeartRate mHeartrate;

    public SleepSession(int startTime,
                        int endTime,
                        int awakeMinutes,
                        int lightSleepMinutes,
                        int deepSleepMinutes,
                        int normalizedSleepQuality,
                        ArrayList<SleepStateChange> stateChanges,
                        int timezoneOffsetInSecond,
                        HeartRate heartrate) {
        mStartTime = startTime;
        mEndTime = endTime;
        mAwakeMinutes = awakeMinutes;
        mLightSleepMinutes = lightSleepMinutes;
        mDeepSleepMinutes = deepSleepMinutes;
        mNormalizedSleepQuality = normalizedSleepQuality;
        mStateChanges = stateChanges;
        mTimezoneOffsetInSecond = timezoneOffsetInSecond;
        mHeartrate = heartrate;
    }

    public SleepSession(Parcel in) {
        mStartTime = in.readInt();
        mEndTime = in.readInt();
        mAwakeMinutes = in.readInt();
        mLightSleepMinutes = in.readInt();
        mDeepSleepMinutes = in.readInt();
        mNormalizedSleepQuality = in.readInt();
        // A fresh list is filled by readList, so the parcel must hold a list at exactly this
        // position, after the six leading ints.
        mStateChanges = new ArrayList<SleepStateChange>();
        in.readList(mStateChanges, getClass().getClassLoader());
        mTimezoneOffsetInSecond = in.readInt();
        // The presence byte written by writeToParcel decides whether HeartRate fields follow; 0
        // means none, any other value reads them.
        if(in.readByte() == 0) {
            mHeartrate = null;
        } else {
            // HeartRate reads its fields straight from this parcel rather than through a CREATOR,
            // so it must consume exactly what its writeToParcel wrote.
            mHeartrate = new HeartRate(in);
        }
    }

    public static final Creator<SleepSession> CREATOR = new Creator<SleepSession>() {
        @Override
        public SleepSession createFromParcel(Parcel in) {
            return new SleepSession(in);
        }

        @Override
        public SleepSession[] newArray(int size) {
            return new SleepSession[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStartTime);
        dest.writeInt(mEndTime);
        dest.writeInt(mAwakeMinutes);
        dest.writeInt(mLightSleepMinutes);
        dest.writeInt(mDeepSleepMinutes);
        dest.writeInt(mNormalizedSleepQuality);
        dest.writeList(mStateChanges);
        dest.writeInt(mTimezoneOffsetInSecond);
        // Writes 1 and then the heart-rate fields inline, or just 0, matching the check in the
        // Parcel constructor.
        if(mHeartrate != null) {
            dest.writeByte((byte)1);
            mHeartrate.writeToParcel(dest, flags);
        } else {
            dest.writeByte((byte)0);
        }

    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof SleepSession)) {
            return false;
        }
        SleepSession rhs = (SleepSession) obj;
        // Fields are compared in declaration order, and each check runs only while all earlier
        // ones matched.
        boolean equal = (mStartTime == rhs.mStartTime);

        if(equal) {
            equal = (mEndTime == rhs.mEndTime);
        }
        if(equal) {
            equal = (mAwakeMinutes == rhs.mAwakeMinutes);
        }
        if(equal) {
            equal = (mLightSleepMinutes == rhs.mLightSleepMinutes);
        }
        if(equal) {
            equal = (mDeepSleepMinutes == rhs.mDeepSleepMinutes);
        }
        if(equal) {
            equal = (mNormalizedSleepQuality == rhs.mNormalizedSleepQuality);
        }
        if(equal) {
            equal = mStateChanges.equals(rhs.mStateChanges);
        }
        if(equal) {
            equal = (mTimezoneOffsetInSecond == rhs.mTimezoneOffsetInSecond);
        }
        // Skipped when both heart rates are null, leaving the result true. If only this one is
        // null the result is false; otherwise the outcome comes from HeartRate.equals with the
        // other value, which may be null.
        if(equal && !(mHeartrate == null && rhs.mHeartrate == null)) {
            equal = (mHeartrate != null);
            if(equal) {
                equal = mHeartrate.equals(rhs.mHeartrate);
            }
        }
        return equal;
    }

    public int getAwakeMinutes() {
        return mAwakeMinutes;
    }

    public int getDeepSleepMinutes() {
        return mDeepSleepMinutes;
    }

    public int getEndTime() {
        return mEndTime;
    }

    public HeartRate getHeartrate() {
        return mHeartrate;
    }

    public int getLightSleepMinutes() {
        return mLightSleepMinutes;
    }

    public int getNormalizedSleepQuality() {
        return mNormalizedSleepQuality;
    }

    public int getStartTime() {
        return mStartTime;
    }

    public ArrayList<SleepStateChange> getStateChanges() {
        return mStateChanges;
    }

    public int getTimezoneOffsetInSecond() {
        return mTimezoneOffsetInSecond;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + mStartTime;
        result = 31 * result + mEndTime;
        result = 31 * result + mAwakeMinutes;
        result = 31 * result + mLightSleepMinutes;
        result = 31 * result + mDeepSleepMinutes;
        result = 31 * result + mNormalizedSleepQuality;
        result = 31 * result + mStateChanges.hashCode();
        result = 31 * result + mTimezoneOffsetInSecond;
        // A null heart rate contributes 0, in line with the null-tolerant equals, so equal
        // sessions still hash alike.
        result = 31 * result + (mHeartrate == null ? 0: mHeartrate.hashCode());
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("SleepSession").append('{');
        builder.append("mStartTime=").append(mStartTime);
        builder.append(',');
        builder.append("mEndTime=").append(mEndTime);
        builder.append(',');
        builder.append("mAwakeMinutes=").append(mAwakeMinutes);
        builder.append(',');
        builder.append("mLightSleepMinutes=").append(mLightSleepMinutes);
        builder.append(',');
        builder.append("mDeepSleepMinutes=").append(mDeepSleepMinutes);
        builder.append(',');
        builder.append("mNormalizedSleepQuality=").append(mNormalizedSleepQuality);
        builder.append(',');
        builder.append("mStateChanges=").append(mStateChanges);
        builder.append(',');
        builder.append("mTimezoneOffsetInSecond=").append(mTimezoneOffsetInSecond);
        builder.append(',');
        builder.append("mHeartrate=").append(mHeartrate);
        builder.append('}');
        return builder.toString();
    }
}
