/*
 * Holds one hourly forecast point (an hour, a temperature and a condition) as a Parcelable that
 * converts to the SDK's WeatherHourForecast. The public constructor keeps the hour only if it lies
 * in 0 to 23 and otherwise stores 0. The Parcel constructor reads the hour exactly as it was
 * written. The parcel order is the hour as an int, the temperature as a float, then the condition
 * ordinal.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.response.weather;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.model.complicationapp.WeatherComplicationAppInfo;

public final class WeatherHourForecast implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    private final int hourIn24Format;
    private final float temperature;
    private final WeatherComplicationAppInfo.WeatherCondition weatherCondition;

    public static final class CREATOR implements Parcelable.Creator<WeatherHourForecast> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public WeatherHourForecast createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new WeatherHourForecast(parcel);
        }

        @Override
        public WeatherHourForecast[] newArray(int size) {
            return new WeatherHourForecast[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public WeatherHourForecast(int hourIn24Format, float temperature, WeatherComplicationAppInfo.WeatherCondition weatherCondition) {
        Intrinsics.checkNotNullParameter(weatherCondition, "weatherCondition");
        // Hours outside 0..23 fall back to 0
        if (hourIn24Format >= 0 && 24 > hourIn24Format) {
            this.hourIn24Format = hourIn24Format;
        } else {
            this.hourIn24Format = 0;
        }
        this.temperature = temperature;
        this.weatherCondition = weatherCondition;
    }

    public WeatherHourForecast(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.hourIn24Format = parcel.readInt();
        this.temperature = parcel.readFloat();
        // The ordinal written by writeToParcel selects the condition, so changing the order of the
        // WeatherCondition constants would decode an earlier parcel to a different condition.
        this.weatherCondition = WeatherComplicationAppInfo.WeatherCondition.values()[parcel.readInt()];
    }

    public final com.solrerio.blesdk.device.data.weather.WeatherHourForecast toSDKWeatherHourForecast() {
        // The arguments follow this class's own field order: hour, temperature, then the converted
        // condition.
        return new com.solrerio.blesdk.device.data.weather.WeatherHourForecast(this.hourIn24Format, this.temperature, this.weatherCondition.toSdkWeatherCondition());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.hourIn24Format);
        parcel.writeFloat(this.temperature);
        parcel.writeInt(this.weatherCondition.ordinal());
    }
}
