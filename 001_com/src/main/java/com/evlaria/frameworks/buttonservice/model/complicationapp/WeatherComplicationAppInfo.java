/*
 * Holds a temperature, its unit, a weather condition and an expiry time for the weather
 * complication, and converts them to SDK types. The two nested enums mirror the SDK's
 * temperature-unit and weather-condition enums, and their converters map each constant to the SDK
 * constant of the same name. getSDKDeviceData and getSDKDeviceResponse both build an identical
 * CompactWeatherInfo. The second method attaches a WeatherComplicationRequest or returns null for
 * other requests. Parcels carry the enums as ordinals, so the constant order of both enums is part
 * of the stored format.
 */
package com.evlaria.frameworks.buttonservice.model.complicationapp;

import android.os.Parcel;

import com.solrerio.blesdk.device.data.Version;
import com.solrerio.blesdk.device.data.weather.CompactWeatherInfo;
import com.solrerio.blesdk.device.event.DeviceEventId;
import com.solrerio.blesdk.device.event.request.DeviceRequest;
import com.solrerio.blesdk.device.event.request.WeatherComplicationRequest;
import com.solrerio.blesdk.model.devicedata.DeviceData;
import com.solrerio.blesdk.model.devicedata.WeatherComplicationData;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class WeatherComplicationAppInfo extends DeviceAppResponse {
    /**
     * The number is kept in whatever unit temperatureUnit names and is never converted between C
     * and F in this class.
     */
    private float temperature;

    private TemperatureUnit temperatureUnit;

    private WeatherCondition weatherCondition;

    private final long expiredAt;

    public WeatherComplicationAppInfo(float temperature,
                                      TemperatureUnit temperatureUnit,
                                      WeatherCondition weatherCondition,
                                      long expiredAt) {
        super(DeviceEventId.WEATHER_COMPLICATION);
        // Null unit or condition throws NullPointerException, so the later toSdk calls and ordinal
        // writes never meet null.
        Intrinsics.checkNotNullParameter(temperatureUnit, "temperatureUnit");
        Intrinsics.checkNotNullParameter(weatherCondition, "weatherCondition");
        this.temperature = temperature;
        this.temperatureUnit = temperatureUnit;
        this.weatherCondition = weatherCondition;
        this.expiredAt = expiredAt;
    }

    public WeatherComplicationAppInfo(Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        temperature = parcel.readFloat();
        // Each enum is rebuilt by indexing values() with the stored ordinal, so an out-of-range
        // int throws ArrayIndexOutOfBoundsException.
        temperatureUnit = TemperatureUnit.values()[parcel.readInt()];
        weatherCondition = WeatherCondition.values()[parcel.readInt()];
        // The reads follow the write order exactly: float, int, int, long.
        expiredAt = parcel.readLong();
    }

    @Override
    public DeviceData getSDKDeviceData() {
        WeatherComplicationData data =
                new WeatherComplicationData(new
                        CompactWeatherInfo(
                        expiredAt,
                        temperatureUnit.toSdkTemperatureUnit(),
                        temperature,
                        weatherCondition.toSdkWeatherCondition()
                )
                );
        return data;
    }

    @Override
    public DeviceData getSDKDeviceResponse(DeviceRequest deviceRequest, Version version) {
        Intrinsics.checkNotNullParameter(deviceRequest, "deviceRequest");
        // Only a WeatherComplicationRequest gets a response, and version is ignored; any other
        // request returns null.
        if (deviceRequest instanceof WeatherComplicationRequest) {
            CompactWeatherInfo info =
                    new CompactWeatherInfo(
                            expiredAt,
                            temperatureUnit.toSdkTemperatureUnit(),
                            temperature,
                            weatherCondition.toSdkWeatherCondition()
                    );
            WeatherComplicationRequest weatherComplicationRequest = (WeatherComplicationRequest) deviceRequest;
            return
                    new WeatherComplicationData(
                            weatherComplicationRequest,
                            info
                    );

        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        super.writeToParcel(parcel, flags);
        parcel.writeFloat(temperature);
        // Ordinals are positional. For example, RAIN is written as 2 and read back as values()[2],
        // so inserting a constant before RAIN would shift the decoding of every stored value after
        // it.
        parcel.writeInt(temperatureUnit.ordinal());
        parcel.writeInt(weatherCondition.ordinal());
        parcel.writeLong(expiredAt);
    }

    /**
     * C and F map one to one onto the SDK TemperatureUnit constants of the same name.
     */
    public enum TemperatureUnit {
        C,
        F;

        public final com.solrerio.blesdk.device.data.enumerate.TemperatureUnit toSdkTemperatureUnit() {
            switch (this) {
                case C:
                    return com.solrerio.blesdk.device.data.enumerate.TemperatureUnit.C;
                case F:
                    return com.solrerio.blesdk.device.data.enumerate.TemperatureUnit.F;
                default:
                    // Every current constant has its own case, so this branch is reached only if a
                    // constant is added without a matching case.
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * The ten constants map by name onto the SDK WeatherCondition, and their order here fixes the
     * ordinals that writeToParcel stores.
     */
    public enum WeatherCondition {
        CLEAR_DAY,
        CLEAR_NIGHT,
        RAIN,
        SNOW,
        SLEET,
        WIND,
        FOG,
        CLOUDY,
        PARTLY_CLOUDY_DAY,
        PARTLY_CLOUDY_NIGHT;

        public final com.solrerio.blesdk.device.data.enumerate.WeatherCondition toSdkWeatherCondition() {
            switch (this) {
                case CLEAR_DAY:
                    return com.solrerio.blesdk.device.data.enumerate.WeatherCondition.CLEAR_DAY;
                case CLEAR_NIGHT:
                    return com.solrerio.blesdk.device.data.enumerate.WeatherCondition.CLEAR_NIGHT;
                case RAIN:
                    return com.solrerio.blesdk.device.data.enumerate.WeatherCondition.RAIN;
                case SNOW:
                    return com.solrerio.blesdk.device.data.enumerate.WeatherCondition.SNOW;
                case SLEET:
                    return com.solrerio.blesdk.device.data.enumerate.WeatherCondition.SLEET;
                case WIND:
                    return com.solrerio.blesdk.device.data.enumerate.WeatherCondition.WIND;
                case FOG:
                    return com.solrerio.blesdk.device.data.enumerate.WeatherCondition.FOG;
                case CLOUDY:
                    return com.solrerio.blesdk.device.data.enumerate.WeatherCondition.CLOUDY;
                case PARTLY_CLOUDY_DAY:
                    return com.solrerio.blesdk.device.data.enumerate.WeatherCondition.PARTLY_CLOUDY_DAY;
                case PARTLY_CLOUDY_NIGHT:
                    return com.solrerio.blesdk.device.data.enumerate.WeatherCondition.PARTLY_CLOUDY_NIGHT;
                default:
                    // This is not reached for the ten listed constants; a constant added without a
                    // case would throw here.
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
