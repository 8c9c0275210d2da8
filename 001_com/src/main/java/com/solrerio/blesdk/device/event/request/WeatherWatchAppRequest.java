/*
 * Represents a weather watch app request as a DeviceRequest fixed to
 * DeviceEventId.WEATHER_WATCH_APP, passing its byte and int unchanged to the parent. Nothing is
 * added here, so the parcel constructor only calls DeviceRequest's, which must consume everything
 * DeviceRequest wrote.
 */
package com.solrerio.blesdk.device.event.request;

import android.os.Parcel;

import com.solrerio.blesdk.device.event.DeviceEventId;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WeatherWatchAppRequest extends DeviceRequest {

    public WeatherWatchAppRequest(byte b, int i) {
        super(DeviceEventId.WEATHER_WATCH_APP, b, i);
    }

    private WeatherWatchAppRequest(Parcel parcel) {
        super(parcel);
    }

    /**
     * Bridges Creator.fromParcel to the private parcel constructor; the marker is ignored.
     */
    public WeatherWatchAppRequest(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final Creator CREATOR = new Creator(null);

    public static final class Creator implements android.os.Parcelable.Creator<WeatherWatchAppRequest> {

        private Creator() {}

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        public WeatherWatchAppRequest fromParcel(Parcel parcel) {
            return new WeatherWatchAppRequest(parcel, null);
        }

        @Override
        public WeatherWatchAppRequest createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        public WeatherWatchAppRequest[] createArray(int i) {
            // Yields a typed array of nulls, one slot per requested element.
            return new WeatherWatchAppRequest[i];
        }

        @Override
        public WeatherWatchAppRequest[] newArray(int i) {
            return createArray(i);
        }
    }
}
