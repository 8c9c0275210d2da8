/*
 * Describes one day's forecast (high and low temperature, condition and weekday) as a Parcelable
 * that converts to the SDK's WeatherDayForecast. The parcel layout is two floats followed by two
 * enum ordinals, condition first and then weekday, and the Parcel constructor reads them in
 * exactly that order. WeatherWeekDay maps each of its seven days one to one onto the SDK Weekday
 * of the same name, so the conversion needs no arithmetic.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.response.weather;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.enumerate.Weekday;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.model.complicationapp.WeatherComplicationAppInfo;

import kotlin.NoWhenBranchMatchedException;

public final class WeatherDayForecast implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    private final float highTemperature;
    private final float lowTemperature;
    private final WeatherComplicationAppInfo.WeatherCondition weatherCondition;
    private final WeatherWeekDay weekDay;

    public static final class CREATOR implements Parcelable.Creator<WeatherDayForecast> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public WeatherDayForecast createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new WeatherDayForecast(parcel);
        }

        @Override
        public WeatherDayForecast[] newArray(int size) {
            return new WeatherDayForecast[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The high and low temperatures are stored as given, with no check of their order.
     */
    public WeatherDayForecast(float highTemperature, float lowTemperature, WeatherComplicationAppInfo.WeatherCondition weatherCondition, WeatherWeekDay weekDay) {
        Intrinsics.checkNotNullParameter(weatherCondition, "weatherCondition");
        Intrinsics.checkNotNullParameter(weekDay, "weekDay");
        this.highTemperature = highTemperature;
        this.lowTemperature = lowTemperature;
        this.weatherCondition = weatherCondition;
        this.weekDay = weekDay;
    }

    public WeatherDayForecast(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.highTemperature = parcel.readFloat();
        this.lowTemperature = parcel.readFloat();
        // Both enums are rebuilt from their ordinals, condition before weekday, to match the write
        // order; for example, a weekday int of 3 gives WEDNESDAY.
        this.weatherCondition = WeatherComplicationAppInfo.WeatherCondition.values()[parcel.readInt()];
        this.weekDay = WeatherWeekDay.values()[parcel.readInt()];
    }

    public final com.solrerio.blesdk.device.data.weather.WeatherDayForecast toSDKWeatherDayForecast() {
        // The SDK constructor takes the weekday first, then the high and low temperatures, then
        // the converted condition.
        return new com.solrerio.blesdk.device.data.weather.WeatherDayForecast(this.weekDay.toSDKWeekDay(), this.highTemperature, this.lowTemperature, this.weatherCondition.toSdkWeatherCondition());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeFloat(this.highTemperature);
        parcel.writeFloat(this.lowTemperature);
        parcel.writeInt(this.weatherCondition.ordinal());
        parcel.writeInt(this.weekDay.ordinal());
    }

    /**
     * The order of these constants is part of the parcel format, because weekDay is written as its
     * ordinal, with SUNDAY at 0 and SATURDAY at 6.
     */
    public enum WeatherWeekDay {
        SUNDAY,
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY,
        SATURDAY;

        /**
         * Returns the SDK Weekday with the same name for each of the seven constants.
         */
        public final Weekday toSDKWeekDay() {
            switch (this) {
                case SUNDAY:
                    return Weekday.SUNDAY;
                case MONDAY:
                    return Weekday.MONDAY;
                case TUESDAY:
                    return Weekday.TUESDAY;
                case WEDNESDAY:
                    return Weekday.WEDNESDAY;
                case THURSDAY:
                    return Weekday.THURSDAY;
                case FRIDAY:
                    return Weekday.FRIDAY;
                case SATURDAY:
                    return Weekday.SATURDAY;
                // Cannot be reached for the seven declared constants; it gives the switch an
                // outcome on every path.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
