/*
 * Represents a weather watch app request, tagged WEATHER_WATCH_APP, that passes its byte and int
 * to DeviceRequest and adds no fields.
 */
package com.solrerio.blesdk.device.event.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.event.DeviceEventId;

public final class WeatherWatchAppRequest extends DeviceRequest {

    public final static WeatherWatchAppRequestCreator CREATOR = new WeatherWatchAppRequestCreator();

    public WeatherWatchAppRequest(byte b, int i) {
        super(DeviceEventId.WEATHER_WATCH_APP, b, i);
    }

    public final static class WeatherWatchAppRequestCreator implements Parcelable.Creator<WeatherWatchAppRequest> {
        public WeatherWatchAppRequestCreator() {
        }

        @Override
        public WeatherWatchAppRequest createFromParcel(Parcel parcel) {
            return new WeatherWatchAppRequest(parcel);
        }

        @Override
        public WeatherWatchAppRequest[] newArray(int i) {
            // Builds a typed array of the requested size for Parcel code that unparcels arrays of
            // this request.
            return new WeatherWatchAppRequest[i];
        }
    }

    /**
     * Nothing subclass-specific is written, so restoring this request needs only the DeviceRequest
     * fields read by super(parcel).
     */
    public WeatherWatchAppRequest(Parcel parcel) {
        super(parcel);
    }
}
