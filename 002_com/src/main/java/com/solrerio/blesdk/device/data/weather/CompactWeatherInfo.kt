/*
 * Holds a compact weather snapshot: a timestamp in seconds, a temperature unit, a temperature and
 * a weather condition, with the temperature passed through MathUtil.round before it is stored. The
 * enums travel through a Parcel by their constant names and are rebuilt with valueOf. toJSONObject
 * writes their logName, while settingJSONData writes the unit's logName and the condition's id.
 * Equality and hashing cover all four fields and use the stored rounded temperature, so two inputs
 * that round to the same value compare equal.
 */
package com.solrerio.blesdk.device.data.weather

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.enumerate.TemperatureUnit
import com.solrerio.blesdk.device.data.enumerate.WeatherCondition
import com.solrerio.blesdk.obfuscated.ErrorLogger
import com.solrerio.blesdk.obfuscated.MathUtil
import com.solrerio.blesdk.obfuscated.jsonPut
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONException
import org.json.JSONObject

class CompactWeatherInfo(
    val expiredTimeStampInSecond: Long,
    val temperatureUnit: TemperatureUnit,
    temperature: Float,
    val weatherCondition: WeatherCondition
) : JSONAbleObject(), Parcelable {

    // Temperature is kept rounded to 2 decimal places.
    val temperature: Float = MathUtil.round(temperature, 2)

    /**
     * Reads in the exact order writeToParcel writes. valueOf throws IllegalArgumentException for a
     * name that matches no constant, so renaming a TemperatureUnit or WeatherCondition constant
     * breaks reading parcels written before the rename. Going through the primary constructor
     * rounds the already rounded temperature again.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        TemperatureUnit.valueOf(parcel.readString()!!),
        parcel.readFloat(),
        WeatherCondition.valueOf(parcel.readString()!!)
    )

    override fun toJSONObject(): JSONObject {
        val jsonObject = JSONObject()
        return jsonObject.jsonPut(JSONKey.EXPIRED_TIMESTAMP_IN_SECOND, expiredTimeStampInSecond)
            .jsonPut(JSONKey.TEMP_UNIT, temperatureUnit.logName)
            .jsonPut(JSONKey.TEMPERATURE, temperature)
            .jsonPut(JSONKey.WEATHER_CONDITION, weatherCondition.logName)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeLong(expiredTimeStampInSecond)
        parcel?.writeString(temperatureUnit.name)
        parcel?.writeFloat(temperature)
        parcel?.writeString(weatherCondition.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Float temperature goes through JSONObject.put(String, Any), which throws JSONException
     * for NaN or infinity; the catch logs it and returns an object holding only "alive" and
     * "unit".
     */
    internal val settingJSONData: JSONObject
        get() {
            val valueData = JSONObject()
            try {
                valueData.put("alive", expiredTimeStampInSecond)
                valueData.put("unit", temperatureUnit.logName)
                valueData.put("temp", temperature)
                valueData.put("cond_id", weatherCondition.id)
            } catch (e: JSONException) {
                ErrorLogger.instance.logException(e)
            }
            return valueData
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (CompactWeatherInfo::class.java != other?.javaClass) return false

        other as CompactWeatherInfo

        if (expiredTimeStampInSecond != other.expiredTimeStampInSecond) return false
        if (temperatureUnit != other.temperatureUnit) return false
        if (temperature != other.temperature) return false
        if (weatherCondition != other.weatherCondition) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the low 32 bits of the timestamp and folds in each remaining field with the
        // usual 31 multiplier.
        var result = expiredTimeStampInSecond.toInt()
        result = 31 * result + temperatureUnit.hashCode()
        result = 31 * result + temperature.hashCode()
        result = 31 * result + weatherCondition.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<CompactWeatherInfo> {

        override fun createFromParcel(parcel: Parcel): CompactWeatherInfo {
            return CompactWeatherInfo(parcel)
        }

        override fun newArray(size: Int): Array<CompactWeatherInfo?> {
            return arrayOfNulls(size)
        }
    }
}
