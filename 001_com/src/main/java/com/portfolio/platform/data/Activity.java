/*
 * Holds one activity summary in the form the server sends and receives, and converts it to and
 * from the local ActivitySample record. Companion.toActivity builds an Activity from a sample by
 * wrapping the sample's epoch-millisecond timestamps as UTC DateTimes. toActivitySample goes the
 * other way: it shifts start and end into the activity's own offset zone and turns the DateTimes
 * back into milliseconds. toJsonString serializes the object with the Gson built by
 * Companion.gsonConverter, which registers the custom Date and DateTime adapters.
 */
package com.portfolio.platform.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.GsonBuilder;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.data.model.ServerError;
import com.portfolio.platform.data.model.room.fitness.ActivitySample;
import com.portfolio.platform.helper.GsonConvertDateTime;
import com.portfolio.platform.helper.GsonConverterShortDate;

import java.lang.reflect.Type;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class Activity extends ServerError {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "Activity";

    @SerializedName("id")
    private final String id;
    @SerializedName("uid")
    private final String uid;
    @SerializedName("date")
    private final Date date;
    @SerializedName("startTime")
    private final DateTime startTime;
    @SerializedName("endTime")
    private final DateTime endTime;
    @SerializedName("steps")
    private final int steps;
    @SerializedName("calories")
    private final double calories;
    @SerializedName("distance")
    private final double distance;
    @SerializedName("activeTime")
    private final int activeTime;
    /**
     * Copied by reference in both directions, so an Activity and the ActivitySample made from it
     * share one ActivityIntensities object.
     */
    @SerializedName("intensityDistInSteps")
    private final ActivityIntensities intensityDistInSteps;
    @SerializedName("sourceId")
    private final String sourceId;
    /**
     * Read as seconds east of UTC; toActivitySample turns it into a fixed-offset zone, and
     * toActivity reads it from the sample's getTimeZoneOffsetInSecond.
     */
    @SerializedName("timezoneOffset")
    private final int timezoneOffset;
    /**
     * May be null, in which case toActivitySample uses createdAt's millis as the sample's sync
     * time, so createdAt must then be non-null.
     */
    @SerializedName("syncTime")
    private final DateTime syncTime;
    @SerializedName("createdAt")
    private final DateTime createdAt;
    @SerializedName("updatedAt")
    private final DateTime updatedAt;

    /**
     * The parameter order differs from the field order: timezoneOffset comes before sourceId here,
     * so callers must pass them in this order.
     */
    public Activity(String id, String uid, Date date, DateTime startTime, DateTime endTime, int steps, double calories, double distance, int activeTime, ActivityIntensities intensityDistInSteps, int timezoneOffset, String sourceId, DateTime syncTime, DateTime createdAt, DateTime updatedAt) {
        this.id = id;
        this.uid = uid;
        this.date = date;
        this.startTime = startTime;
        this.endTime = endTime;
        this.steps = steps;
        this.calories = calories;
        this.distance = distance;
        this.activeTime = activeTime;
        this.intensityDistInSteps = intensityDistInSteps;
        this.timezoneOffset = timezoneOffset;
        this.sourceId = sourceId;
        this.syncTime = syncTime;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Only the zone of startTime and endTime changes; the instants stay the same. Every DateTime
     * except syncTime is dereferenced here, so each must be non-null.
     */
    public final ActivitySample toActivitySample() {
        FLogger.INSTANCE.getLocal().d(TAG, "toActivitySample - id=" + this.id + ", date=" + this.date + ", startTime=" + this.startTime + ", syncTime=" + this.syncTime);
        // timezoneOffset is stored in seconds
        DateTimeZone timeZone = DateTimeZone.forOffsetMillis(this.timezoneOffset * 1000);
        // Steps are widened to double for the sample; updatedAt and createdAt are reduced to epoch
        // milliseconds.
        ActivitySample activitySample = new ActivitySample(this.uid, this.date, this.startTime.withZone(timeZone), this.endTime.withZone(timeZone), (double) this.steps, this.calories, this.distance, this.activeTime, this.intensityDistInSteps, this.timezoneOffset, this.sourceId, syncTime != null ? syncTime.getMillis() : createdAt.getMillis(), this.createdAt.getMillis(), this.updatedAt.getMillis());
        // The ActivitySample constructor takes no id, so the server id is set afterwards.
        activitySample.setId(this.id);
        return activitySample;
    }

    public final String toJsonString() {
        FLogger.INSTANCE.getLocal().d(TAG, "toJsonString");
        return toJsonString(Companion.gsonConverter());
    }

    /**
     * Any exception thrown during serialization is logged and turned into an empty string, so
     * callers cannot tell a failure apart from empty output.
     */
    public final synchronized String toJsonString(Gson gson) {
        String s = "";
        Intrinsics.checkNotNullParameter(gson, "gson");
        FLogger.INSTANCE.getLocal().d(TAG, "toJsonString - gson=" + gson);
        try {
            s = gson.toJson(this);
            Intrinsics.checkNotNullExpressionValue(s, "gson.toJson(this)");
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e(TAG, "toJsonString - e=" + e);
            s = "";
        }
        return s;
    }

    @Override
    public String toString() {
        return "[" + TAG + ": " + "id='" + this.id + "', uid='" + this.uid + "', date=" + this.date + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", " + "steps=" + this.steps + ", calories=" + this.calories + ", distance=" + this.distance + ", activeTime=" + this.activeTime + ", " + "intensityDistInSteps=" + this.intensityDistInSteps + ", timezoneOffset=" + this.timezoneOffset + ", " + "sourceId='" + this.sourceId + "', syncTime=" + this.syncTime + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ")" + "]";
    }

    public static final class Companion {

        /**
         * The new id is uid followed by the sample's id, so uid "u1" and sample id "42" give
         * "u142". The steps value is cast from the sample's number to int, which drops any
         * fraction.
         */
        public final Activity toActivity(String uid, ActivitySample sample) {
            Intrinsics.checkNotNullParameter(uid, "uid");
            Intrinsics.checkNotNullParameter(sample, "sample");
            FLogger.INSTANCE.getLocal().d(TAG, "toActivity - sample=" + sample);
            // The sample stores plain epoch millis; wrapping them in UTC fixes the zone that the
            // DateTime adapter sees on serialization.
            DateTime syncTimeUtc = new DateTime(sample.getSyncTime(), DateTimeZone.UTC);
            DateTime createdAtUtc = new DateTime(sample.getCreatedAt(), DateTimeZone.UTC);
            DateTime updatedAtUtc = new DateTime(sample.getUpdatedAt(), DateTimeZone.UTC);
            return new Activity(uid + sample.getId(), uid, sample.getDate(), sample.getStartTime(), sample.getEndTime(), (int) sample.getSteps(), sample.getCalories(), sample.getDistance(), sample.getActiveTime(), sample.getIntensityDistInSteps(), sample.getTimeZoneOffsetInSecond(), sample.getSourceId(), syncTimeUtc, createdAtUtc, updatedAtUtc);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A new Gson is built on every call, so no converter instance is shared between callers.
         */
        public final Gson gsonConverter() {
            Gson gson = new GsonBuilder().registerTypeAdapter((Type) Date.class, new GsonConverterShortDate())
                    .registerTypeAdapter((Type) DateTime.class, new GsonConvertDateTime()).create();
            if (gson == null) {
                Intrinsics.throwNpe();
            }
            return gson;
        }
    }
}
