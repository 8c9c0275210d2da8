/*
 * Represents a weather complication request: a DeviceRequest with id
 * DeviceEventId.WEATHER_COMPLICATION whose byte and int are stored by the parent. No state is
 * added, so Parcel round trips go entirely through DeviceRequest.
 */
package com.solrerio.blesdk.device.event.request;

import android.os.Parcel;

import com.solrerio.blesdk.device.event.DeviceEventId;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WeatherComplicationRequest extends DeviceRequest {

    public WeatherComplicationRequest(byte b, int i) {
        super(DeviceEventId.WEATHER_COMPLICATION, b, i);
    }

    private WeatherComplicationRequest(Parcel parcel) {
        super(parcel);
    }

    public WeatherComplicationRequest(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final Creator CREATOR = new Creator(null);

    /**
     * createFromParcel calls fromParcel, which goes through the marker constructor; newArray calls
     * createArray, which allocates a typed array of nulls of the requested size.
     */
    public static final class Creator implements android.os.Parcelable.Creator<WeatherComplicationRequest> {

        private Creator() {}

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public WeatherComplicationRequest fromParcel(Parcel parcel) {
            return new WeatherComplicationRequest(parcel, null);
        }

        @Override
        public WeatherComplicationRequest createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        public WeatherComplicationRequest[] createArray(int i) {
            return new WeatherComplicationRequest[i];
        }

        @Override
        public WeatherComplicationRequest[] newArray(int i) {
            return createArray(i);
        }
    }
}
