/*
 * Carries one heart-rate summary as Gson reads it from the server: an average, minimum, maximum,
 * minute count and optional resting data over a start-to-end span, plus a timezone offset in
 * seconds. toHeartRateSample converts it into a HeartRateSample. It parses the start and end
 * strings with that offset, cuts both to whole minutes, turns the creation and update dates into
 * epoch milliseconds, and formats the span back together with the offset.
 */
package com.portfolio.platform.data.model.diana.heartrate;

import com.solrerio.blesdk.obfuscated.DateHelper;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import com.portfolio.platform.data.model.ServerError;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public final class HeartRate extends ServerError
{
    @SerializedName("average")
    private final float mAverage;
    @SerializedName("createdAt")
    private final Date mCreatedAt;
    @SerializedName("date")
    private final Date mDate;
    @SerializedName("endTime")
    private final String mEndTime;
    @SerializedName("id")
    private final String mId;
    @SerializedName("max")
    private final int mMax;
    @SerializedName("min")
    private final int mMin;
    @SerializedName("minuteCount")
    private final int mMinuteCount;
    @SerializedName("resting")
    private final Resting mResting;
    @SerializedName("startTime")
    private final String mStartTime;
    /**
     * The offset is in seconds. The same value is used both to parse the start and end strings and
     * to format them again in toHeartRateSample.
     */
    @SerializedName("timezoneOffset")
    private final int mTimeZoneOffsetInSecond;
    @SerializedName("updatedAt")
    private final Date mUpdatedAt;
    
    /**
     * The null checks run only when this constructor is called. mResting is not checked and may be
     * null; average, min, max and minute count are primitives.
     */
    public HeartRate(final String mId, final float mAverage, final Date mDate, final Date mCreatedAt, final Date mUpdatedAt, final String mEndTime, final String mStartTime, final int mTimeZoneOffsetInSecond, final int mMin, final int mMax, final int mMinuteCount, final Resting mResting) {
        Intrinsics.checkNotNullParameter((Object)mId, "mId");
        Intrinsics.checkNotNullParameter((Object)mDate, "mDate");
        Intrinsics.checkNotNullParameter((Object)mCreatedAt, "mCreatedAt");
        Intrinsics.checkNotNullParameter((Object)mUpdatedAt, "mUpdatedAt");
        Intrinsics.checkNotNullParameter((Object)mEndTime, "mEndTime");
        Intrinsics.checkNotNullParameter((Object)mStartTime, "mStartTime");
        this.mId = mId;
        this.mAverage = mAverage;
        this.mDate = mDate;
        this.mCreatedAt = mCreatedAt;
        this.mUpdatedAt = mUpdatedAt;
        this.mEndTime = mEndTime;
        this.mStartTime = mStartTime;
        this.mTimeZoneOffsetInSecond = mTimeZoneOffsetInSecond;
        this.mMin = mMin;
        this.mMax = mMax;
        this.mMinuteCount = mMinuteCount;
        this.mResting = mResting;
    }
    
    public final HeartRateSample toHeartRateSample() {
        Date startDate = null;
        Date endDate = null;
        try {
            // A single Calendar is reused for the start and then the end. Each setTime replaces
            // the whole previous time, so the start value does not carry over into the end.
            final Calendar instance = Calendar.getInstance();
            final Date parsedStart = DateHelper.parseIsoWithOffset(this.mTimeZoneOffsetInSecond, this.mStartTime);
            Intrinsics.checkNotNullExpressionValue((Object)instance, "calendar");
            // drop seconds and milliseconds
            instance.setTime(parsedStart);
            // 08:15:42.500 becomes 08:15:00.000.
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);
            startDate = instance.getTime();
            // If parsing the start throws, this line is skipped and endDate also stays null. If
            // only the end fails, startDate is already set.
            final Date parsedEnd = DateHelper.parseIsoWithOffset(this.mTimeZoneOffsetInSecond, this.mEndTime);
            instance.setTime(parsedEnd);
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);
            endDate = instance.getTime();
        }
        catch (Exception ex) {
            // A parse failure is only printed. The method goes on with whichever dates are still
            // null, and the second block decides the result.
            ex.printStackTrace();
        }
        try {
            // HeartRateSample takes the end before the start, the same order as this class's
            // constructor, so swapping the two arguments would silently reverse the span.
            // createdAt and updatedAt become epoch milliseconds through getTime().
            return new HeartRateSample(this.mId, this.mAverage, this.mDate, this.mCreatedAt.getTime(), this.mUpdatedAt.getTime(), DateHelper.toDateTimeWithOffset(endDate, this.mTimeZoneOffsetInSecond), DateHelper.toDateTimeWithOffset(startDate, this.mTimeZoneOffsetInSecond), this.mTimeZoneOffsetInSecond, this.mMin, this.mMax, this.mMinuteCount, this.mResting);
        }
        catch (Exception ex3) {
            ex3.printStackTrace();
            // Any exception while building the sample, for example from formatting a null date,
            // makes the method return null, so callers must handle a null result.
            return null;
        }
    }
}
