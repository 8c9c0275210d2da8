/*
 * Represents a weather complication request, tagged WEATHER_COMPLICATION, that carries only the
 * byte and int DeviceRequest takes. It writes nothing extra, so CREATOR and the Parcel constructor
 * rely entirely on DeviceRequest's parcelling.
 */
package com.solrerio.blesdk.device.event.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.event.DeviceEventId;

public final class WeatherComplicationRequest extends DeviceRequest {

    /**
     * Must remain a public static field named CREATOR for Android to unparcel this type.
     */
    public final static WeatherComplicationRequestCreator CREATOR = new WeatherComplicationRequestCreator();

    public WeatherComplicationRequest(byte b, int i) {
        super(DeviceEventId.WEATHER_COMPLICATION, b, i);
    }

    public final static class WeatherComplicationRequestCreator implements Parcelable.Creator<WeatherComplicationRequest> {
        public WeatherComplicationRequestCreator() {
        }

        @Override
        public WeatherComplicationRequest createFromParcel(Parcel parcel) {
            return new WeatherComplicationRequest(parcel);
        }

        @Override
        public WeatherComplicationRequest[] newArray(int i) {
            return new WeatherComplicationRequest[i];
        }
    }

    public WeatherComplicationRequest(Parcel parcel) {
        super(parcel);
    }
}
