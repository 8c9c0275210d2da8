/*
 * Time sync event whose acknowledgement carries the phone's current time. Each call to
 * getEventResponseData captures the clock into a TimeData, split into whole seconds, leftover
 * milliseconds and the default zone's offset in minutes. It packs those values into an 8-byte
 * little-endian payload and keeps the TimeData on the event, so toJSONObject can report the value
 * that was sent. Parceling writes only the base type and sequence, so an event read from a parcel
 * has no time data until its payload is built again.
 */
package com.solrerio.blesdk.device.asyncevent;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.contract.JSONAbleObject;
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import com.solrerio.blesdk.setting.JSONKey;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.TimeZone;

import org.json.JSONObject;

public final class TimeSyncEvent extends AsyncEvent {
    public static final TimeSyncEventCreator CREATOR = new TimeSyncEventCreator((DefaultConstructorMarker) null);
    /**
     * Four bytes of seconds, two of milliseconds and two of offset minutes.
     */
    public static final int DATA_LENGTH = 8;
    /**
     * Null until getEventResponseData runs, and replaced on every later call.
     */
    public TimeData timeData;

    /**
     * Holds one instant in milliseconds, plus the values derived from it when it is built.
     */
    public static final class TimeData extends JSONAbleObject implements Parcelable {
        public static final TimeDataCreator CREATOR = new TimeDataCreator((DefaultConstructorMarker) null);
        public final long partialSecond;
        public final int timeZoneOffsetInMinute;
        public final long timestamp;
        public final long timestampInSecond;

        public static final class TimeDataCreator implements Parcelable.Creator<TimeData> {
            @Override // android.os.Parcelable.Creator
            public TimeData createFromParcel(Parcel parcel) {
                Intrinsics.checkParameterIsNotNull(parcel, "parcel");
                return new TimeData(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public TimeData[] newArray(int i) {
                return new TimeData[i];
            }

            public TimeDataCreator() {
            }

            public TimeDataCreator(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        public TimeData(long timestampMillis) {
            this.timestamp = timestampMillis;
            long millis = this.timestamp;
            long millisPerSecond = 1000;
            this.timestampInSecond = millis / millisPerSecond;
            // For example, 1500 ms gives 1 second and 500 ms; division truncates toward zero, so
            // -1500 ms gives -1 second and -500 ms.
            this.partialSecond = millis - (this.timestampInSecond * millisPerSecond);
            // getOffset is given the instant, so a daylight saving shift at that moment is
            // included; an offset of 3,600,000 ms becomes 60 minutes, and the integer divisions
            // drop any leftover seconds.
            this.timeZoneOffsetInMinute = TimeZone.getDefault().getOffset(this.timestamp) / 1000 / 60;
        }

        public final long getPartialSecond() {
            return this.partialSecond;
        }

        public final int getTimeZoneOffsetInMinute() {
            return this.timeZoneOffsetInMinute;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        public final long getTimestampInSecond() {
            return this.timestampInSecond;
        }

        @Override // com.solrerio.blesdk.contract.JSONAbleObject
        public JSONObject toJSONObject() {
            return JsonUtils.put(JsonUtils.put(JsonUtils.put(new JSONObject(), JSONKey.SECOND, this.timestampInSecond), JSONKey.MILLISECOND, this.partialSecond), JSONKey.TIMEZONE_OFFSET_IN_MINUTE, this.timeZoneOffsetInMinute);
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Only the millisecond timestamp is written. The reading constructor recomputes the
            // seconds, milliseconds and offset, so the offset reflects the reading process's
            // default zone.
            parcel.writeLong(this.timestamp);
        }

        /**
         * Static so the parcel constructor can read the timestamp inside this(...).
         */
        private static long readTimestamp(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return parcel.readLong();
        }

        public TimeData(Parcel parcel) {
            this(readTimestamp(parcel));
        }
    }

    public TimeSyncEvent(byte b) {
        super(AsyncEventType.TIME_SYNC_EVENT, b);
    }

    @Override // com.solrerio.blesdk.device.asyncevent.AsyncEvent
    public byte[] getEventResponseData() {
        // A fresh time is taken on each call, so two acknowledgements of the same event carry
        // different times.
        this.timeData = new TimeData(System.currentTimeMillis());
        ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        TimeData secondsData = this.timeData;
        if (secondsData != null) {
            // The cast keeps the low 32 bits of the seconds count.
            ByteBuffer withSeconds = buffer.putInt((int) secondsData.getTimestampInSecond());
            TimeData partialData = this.timeData;
            if (partialData != null) {
                // The millisecond part is 0 to 999 for non-negative timestamps, which fits in a
                // short.
                ByteBuffer withPartialSecond = withSeconds.putShort((short) ((int) partialData.getPartialSecond()));
                TimeData offsetData = this.timeData;
                if (offsetData != null) {
                    // For example, 1500 ms at an offset of 60 minutes writes 1, then 500, then 60,
                    // each little-endian, which fills all 8 bytes.
                    byte[] array = withPartialSecond.putShort((short) offsetData.getTimeZoneOffsetInMinute()).array();
                    Intrinsics.checkExpressionValueIsNotNull(array, "ByteBuffer.allocate(DATA\u2026\n                .array()");
                    return array;
                }
                Intrinsics.checkNotNull(null);
                throw null;
            }
            Intrinsics.checkNotNull(null);
            throw null;
        }
        Intrinsics.checkNotNull(null);
        throw null;
    }

    @Override // com.solrerio.blesdk.device.asyncevent.AsyncEvent
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        JSONKey key = JSONKey.VALUE;
        TimeData currentTimeData = this.timeData;
        // If no payload has been built yet, null is passed as the value.
        return JsonUtils.put(jsonObject, key, currentTimeData != null ? currentTimeData.toJSONObject() : null);
    }

    public static final class TimeSyncEventCreator implements Parcelable.Creator<TimeSyncEvent> {
        @Override // android.os.Parcelable.Creator
        public TimeSyncEvent createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new TimeSyncEvent(parcel, (DefaultConstructorMarker) null);
        }

        @Override // android.os.Parcelable.Creator
        public TimeSyncEvent[] newArray(int i) {
            return new TimeSyncEvent[i];
        }

        public TimeSyncEventCreator() {
        }

        public TimeSyncEventCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public TimeSyncEvent(Parcel parcel) {
        super(parcel);
    }

    public TimeSyncEvent(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }
}
