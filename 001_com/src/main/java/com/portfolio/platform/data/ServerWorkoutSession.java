/*
 * Mirrors a workout session as named in server JSON, with each field bound to its JSON key by
 * @SerializedName. Most values are final, while speed, location and state changes can still be
 * replaced. toWorkoutSession builds the app's WorkoutSession from it. To do so, it parses the
 * start and end strings in the session's own fixed offset, passes the remaining values across, and
 * then attaches speed, location and states. A second constructor takes a bit mask so the state
 * list can be left out and start empty.
 */
package com.portfolio.platform.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import kotlin.Unit;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.model.ServerError;
import com.portfolio.platform.data.model.diana.workout.WorkoutCalorie;
import com.portfolio.platform.data.model.diana.workout.WorkoutDistance;
import com.portfolio.platform.data.model.diana.workout.WorkoutHeartRate;
import com.portfolio.platform.data.model.diana.workout.WorkoutLocation;
import com.portfolio.platform.data.model.diana.workout.WorkoutSession;
import com.portfolio.platform.data.model.diana.workout.WorkoutSpeed;
import com.portfolio.platform.data.model.diana.workout.WorkoutStateChange;
import com.portfolio.platform.data.model.diana.workout.WorkoutStep;
import com.portfolio.platform.enums.WorkoutSourceType;
import com.portfolio.platform.enums.WorkoutType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public final class ServerWorkoutSession extends ServerError {

    public static final Companion Companion = new Companion(null);

    private static final String TAG = ServerWorkoutSession.class.getSimpleName();

    @SerializedName("calorie")
    private final WorkoutCalorie mCalorie;

    /**
     * Created and updated times stay DateTime values and are passed to WorkoutSession as epoch
     * milliseconds.
     */
    @SerializedName("createdAt")
    private final DateTime mCreatedAt;

    @SerializedName("date")
    private final Date mDate;

    @SerializedName("deviceSerialNumber")
    private final String mDeviceSerialNumber;

    @SerializedName("distance")
    private final WorkoutDistance mDistance;

    @SerializedName("duration")
    private final int mDuration;

    /**
     * Start and end are kept as raw strings and are only parsed in toWorkoutSession, using the ISO
     * date-time format and the session's offset.
     */
    @SerializedName("endTime")
    private final String mEndTime;

    @SerializedName("heartRate")
    private final WorkoutHeartRate mHeartRate;

    @SerializedName("id")
    private final String mId;

    @SerializedName("source")
    private final WorkoutSourceType mSourceType;

    @SerializedName("startTime")
    private final String mStartTime;

    @SerializedName("step")
    private final WorkoutStep mStep;

    /**
     * An offset in seconds that also sets the zone used when parsing the start and end strings.
     */
    @SerializedName("timezoneOffset")
    private final int mTimeZoneOffsetInSecond;

    @SerializedName("updatedAt")
    private final DateTime mUpdatedAt;

    @SerializedName("type")
    private final WorkoutType mWorkoutType;

    @SerializedName("location")
    private WorkoutLocation location;

    @SerializedName("speed")
    private WorkoutSpeed speed;

    @SerializedName("states")
    private List<WorkoutStateChange> states;

    /**
     * Id, date, start and end strings, created and updated times and the state list must be
     * non-null. Calorie, distance, heart rate, source, step, type, serial number, speed and
     * location may be null and are passed on unchanged.
     */
    public ServerWorkoutSession(String mId, WorkoutCalorie mCalorie, Date mDate, String mDeviceSerialNumber, WorkoutDistance mDistance, String mStartTime, String mEndTime, WorkoutHeartRate mHeartRate, WorkoutSourceType mSourceType, WorkoutStep mStep, int mTimeZoneOffsetInSecond, WorkoutType mWorkoutType, DateTime mCreatedAt, DateTime mUpdatedAt, int mDuration, WorkoutSpeed speed, WorkoutLocation location, List<WorkoutStateChange> states) {
        Intrinsics.checkNotNullParameter(mId, "mId");
        Intrinsics.checkNotNullParameter(mDate, "mDate");
        Intrinsics.checkNotNullParameter(mStartTime, "mStartTime");
        Intrinsics.checkNotNullParameter(mEndTime, "mEndTime");
        Intrinsics.checkNotNullParameter(mCreatedAt, "mCreatedAt");
        Intrinsics.checkNotNullParameter(mUpdatedAt, "mUpdatedAt");
        Intrinsics.checkNotNullParameter(states, "states");
        this.mId = mId;
        this.mCalorie = mCalorie;
        this.mDate = mDate;
        this.mDeviceSerialNumber = mDeviceSerialNumber;
        this.mDistance = mDistance;
        this.mStartTime = mStartTime;
        this.mEndTime = mEndTime;
        this.mHeartRate = mHeartRate;
        this.mSourceType = mSourceType;
        this.mStep = mStep;
        this.mTimeZoneOffsetInSecond = mTimeZoneOffsetInSecond;
        this.mWorkoutType = mWorkoutType;
        this.mCreatedAt = mCreatedAt;
        this.mUpdatedAt = mUpdatedAt;
        this.mDuration = mDuration;
        this.speed = speed;
        this.location = location;
        this.states = states;
    }

    public final WorkoutLocation getLocation() {
        return this.location;
    }

    public final WorkoutCalorie getMCalorie() {
        return this.mCalorie;
    }

    public final DateTime getMCreatedAt() {
        return this.mCreatedAt;
    }

    public final Date getMDate() {
        return this.mDate;
    }

    public final String getMDeviceSerialNumber() {
        return this.mDeviceSerialNumber;
    }

    public final WorkoutDistance getMDistance() {
        return this.mDistance;
    }

    public final int getMDuration() {
        return this.mDuration;
    }

    public final String getMEndTime() {
        return this.mEndTime;
    }

    public final WorkoutHeartRate getMHeartRate() {
        return this.mHeartRate;
    }

    public final String getMId() {
        return this.mId;
    }

    public final WorkoutSourceType getMSourceType() {
        return this.mSourceType;
    }

    public final String getMStartTime() {
        return this.mStartTime;
    }

    public final WorkoutStep getMStep() {
        return this.mStep;
    }

    public final int getMTimeZoneOffsetInSecond() {
        return this.mTimeZoneOffsetInSecond;
    }

    public final DateTime getMUpdatedAt() {
        return this.mUpdatedAt;
    }

    public final WorkoutType getMWorkoutType() {
        return this.mWorkoutType;
    }

    public final WorkoutSpeed getSpeed() {
        return this.speed;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List<WorkoutStateChange> getStates() {
        return this.states;
    }

    public final void setLocation(WorkoutLocation location) {
        this.location = location;
    }

    public final void setSpeed(WorkoutSpeed speed) {
        this.speed = speed;
    }

    public final void setStates(List<WorkoutStateChange> states) {
        Intrinsics.checkNotNullParameter(states, "<set-?>");
        this.states = states;
    }

    /**
     * Returns the converted session, or null when the handler runs before the session exists.
     */
    public final WorkoutSession toWorkoutSession() {
        WorkoutSession workoutSession = null;
        try {
            if (false) {
                // lets javac accept the ParseException handler below
                throw (ParseException) null;
            }
            // Offset seconds become milliseconds for a fixed zone: 25200 seconds gives 25,200,000
            // ms, which is +07:00. Parsed times keep the instant given by the string and are
            // expressed in this zone.
            DateTimeFormatter formatter = ISODateTimeFormat.dateTime().withZone(DateTimeZone.forOffsetMillis(this.mTimeZoneOffsetInSecond * 1000));
            DateTime startTime = formatter.parseDateTime(this.mStartTime);
            DateTime endTime = formatter.parseDateTime(this.mEndTime);
            String id = this.mId;
            Date date = this.mDate;
            Intrinsics.checkNotNullExpressionValue(startTime, "startTime");
            Intrinsics.checkNotNullExpressionValue(endTime, "endTime");
            // Created and updated times are passed as epoch milliseconds from their DateTime
            // values.
            WorkoutSession createdSession = new WorkoutSession(id, date, startTime, endTime, this.mDeviceSerialNumber, this.mStep, this.mCalorie, this.mDistance, this.mHeartRate, this.mSourceType, this.mWorkoutType, this.mTimeZoneOffsetInSecond, this.mDuration, this.mCreatedAt.getMillis(), this.mUpdatedAt.getMillis());
            // a failure after this point still hands back the created session
            workoutSession = createdSession;
            createdSession.setSpeed(this.speed);
            createdSession.setLocation(this.location);
            // The states are appended to the list the new session exposes rather than replacing
            // it, so any entries that session starts with stay in front.
            createdSession.getStates().addAll(this.states);
            return createdSession;
        } catch (ParseException e) {
            // Writes a debug line through the local FLogger under this class's TAG, then returns
            // workoutSession as it stands.
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            StringBuilder sb = new StringBuilder();
            sb.append("toWorkoutSession exception=");
            e.printStackTrace();
            sb.append(Unit.INSTANCE);
            local.d(tag, sb.toString());
            e.printStackTrace();
            return workoutSession;
        }
    }

    /**
     * 0x20000 is 1 << 17, the position of states, the eighteenth parameter; every other value is
     * passed through unchanged.
     */
    public ServerWorkoutSession(String mId, WorkoutCalorie mCalorie, Date mDate, String mDeviceSerialNumber, WorkoutDistance mDistance, String mStartTime, String mEndTime, WorkoutHeartRate mHeartRate, WorkoutSourceType mSourceType, WorkoutStep mStep, int mTimeZoneOffsetInSecond, WorkoutType mWorkoutType, DateTime mCreatedAt, DateTime mUpdatedAt, int mDuration, WorkoutSpeed speed, WorkoutLocation location, List states, int defaultMask, DefaultConstructorMarker defaultConstructorMarker) {
        // bit 0x20000 of the mask marks states as not given; it then starts empty
        this(mId, mCalorie, mDate, mDeviceSerialNumber, mDistance, mStartTime, mEndTime, mHeartRate, mSourceType, mStep, mTimeZoneOffsetInSecond, mWorkoutType, mCreatedAt, mUpdatedAt, mDuration, speed, location, (defaultMask & 0x20000) != 0 ? new ArrayList<WorkoutStateChange>() : states);
    }

    /**
     * Has no members beyond its constructors; the single instance is created when
     * ServerWorkoutSession loads.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
