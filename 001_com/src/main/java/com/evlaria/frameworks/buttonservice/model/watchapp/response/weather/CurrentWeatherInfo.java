/*
 * Holds a snapshot of current weather (chance of rain, current, high and low temperatures and a
 * condition) that can pass between processes as an Android Parcel and can be turned into the SDK's
 * own CurrentWeatherInfo. writeToParcel and the Parcel constructor must keep the same field order:
 * int, float, condition ordinal, float, float. Changing the order on only one side would misread
 * every field after the change. Because the condition travels as its enum ordinal, reordering the
 * WeatherCondition constants changes what an earlier parcel decodes to.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.response.weather;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.model.complicationapp.WeatherComplicationAppInfo;

public final class CurrentWeatherInfo implements Parcelable {
    /**
     * Android finds the creator through this public static field named CREATOR and uses it to
     * rebuild instances from a parcel.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    private final int chanceOfRain;
    private final float currentTemperature;
    private final WeatherComplicationAppInfo.WeatherCondition currentWeatherCondition;
    private final float highTemperature;
    private final float lowTemperature;

    public static final class CREATOR implements Parcelable.Creator<CurrentWeatherInfo> {
        private CREATOR() {
        }

        /**
         * Lets the outer class build the otherwise private creator; the marker argument is
         * ignored.
         */
        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public CurrentWeatherInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new CurrentWeatherInfo(parcel);
        }

        @Override
        public CurrentWeatherInfo[] newArray(int size) {
            return new CurrentWeatherInfo[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CurrentWeatherInfo(int chanceOfRain, float currentTemperature, WeatherComplicationAppInfo.WeatherCondition currentWeatherCondition, float highTemperature, float lowTemperature) {
        Intrinsics.checkNotNullParameter(currentWeatherCondition, "currentWeatherCondition");
        this.chanceOfRain = chanceOfRain;
        this.currentTemperature = currentTemperature;
        this.currentWeatherCondition = currentWeatherCondition;
        this.highTemperature = highTemperature;
        this.lowTemperature = lowTemperature;
    }

    public CurrentWeatherInfo(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.chanceOfRain = parcel.readInt();
        this.currentTemperature = parcel.readFloat();
        // Indexes values() with the ordinal that writeToParcel wrote; an int outside the enum's
        // range throws ArrayIndexOutOfBoundsException.
        this.currentWeatherCondition = WeatherComplicationAppInfo.WeatherCondition.values()[parcel.readInt()];
        this.highTemperature = parcel.readFloat();
        this.lowTemperature = parcel.readFloat();
    }

    public final com.solrerio.blesdk.device.data.weather.CurrentWeatherInfo toSDKCurrentWeatherInfo() {
        // The SDK constructor takes its arguments in a different order from this class: current,
        // high and low temperature, then chance of rain, then the condition converted by
        // toSdkWeatherCondition.
        return new com.solrerio.blesdk.device.data.weather.CurrentWeatherInfo(this.currentTemperature, this.highTemperature, this.lowTemperature, this.chanceOfRain, this.currentWeatherCondition.toSdkWeatherCondition());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.chanceOfRain);
        parcel.writeFloat(this.currentTemperature);
        parcel.writeInt(this.currentWeatherCondition.ordinal());
        parcel.writeFloat(this.highTemperature);
        parcel.writeFloat(this.lowTemperature);
    }
}
