/*
 * Carries a single weather snapshot: expiry timestamp in seconds, temperature unit, temperature
 * and condition. It converts to JSON and Parcel form and supports value equality. The temperature
 * argument is passed through roundToDecimals(2) once at construction. Every later use (equals,
 * hashCode, both JSON forms and the Parcel) reads that stored result, not the raw input. Enums
 * travel by name in the Parcel and are rebuilt with valueOf, while toJSONObject uses logName and
 * getSettingJSONData uses the unit's logName and the condition's id. Field order in writeToParcel
 * and CREATOR must stay in step.
 */
package com.solrerio.blesdk.device.data.weather

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.enumerate.TemperatureUnit
import com.solrerio.blesdk.device.data.enumerate.WeatherCondition
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.roundToDecimals
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONException
import org.json.JSONObject

class CompactWeatherInfo(
    val expiredTimeStampInSecond: Long,
    val temperatureUnit: TemperatureUnit,
    temperature: Float,
    val weatherCondition: WeatherCondition
) : JSONAbleObject(), Parcelable {

    /**
     * Stored after roundToDecimals(2), so two inputs that this call maps to the same value produce
     * equal instances.
     */
    val temperature: Float = temperature.roundToDecimals(2)

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only instances of exactly this class are considered equal
        if (javaClass != other?.javaClass) return false

        other as CompactWeatherInfo

        if (expiredTimeStampInSecond != other.expiredTimeStampInSecond) return false
        if (temperatureUnit != other.temperatureUnit) return false
        if (temperature != other.temperature) return false
        if (weatherCondition != other.weatherCondition) return false

        return true
    }

    internal fun getSettingJSONData(): JSONObject =
        JSONObject().apply {
            // A JSONException from any put is logged; the object then keeps only the keys added
            // before it.
            try {
                put(SUBKEY_ALIVE, expiredTimeStampInSecond)
                put(SUBKEY_UNIT, temperatureUnit.logName)
                put(SUBKEY_TEMPERATURE, temperature)
                // The condition goes out as its id here, while toJSONObject sends its logName.
                put(SUBKEY_CONDITION_ID, weatherCondition.id)
            } catch (e: JSONException) {
                SdkLogger.logException(e)
            }
        }

    override fun hashCode(): Int {
        // Starts from the timestamp's low 32 bits and folds in each field that equals compares,
        // multiplying the running result by 31 before each addition, so equal objects hash alike.
        var result = expiredTimeStampInSecond.toInt()
        result = result * 31 + temperatureUnit.hashCode()
        result = result * 31 + temperature.hashCode()
        result = result * 31 + weatherCondition.hashCode()
        return result
    }

    override fun toJSONObject(): JSONObject =
        JSONObject()
            .putJsonKey(
                JSONKey.EXPIRED_TIMESTAMP_IN_SECOND,
                expiredTimeStampInSecond
            )
            .putJsonKey(
                JSONKey.TEMP_UNIT,
                temperatureUnit.logName
            )
            .putJsonKey(
                JSONKey.TEMPERATURE,
                temperature
            )
            .putJsonKey(
                JSONKey.WEATHER_CONDITION,
                weatherCondition.logName
            )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeLong(expiredTimeStampInSecond)
        // Enums are written by their constant name, which createFromParcel turns back into the
        // constant with valueOf, so the two sides must use the same enum definitions.
        parcel?.writeString(temperatureUnit.name)
        parcel?.writeFloat(temperature)
        parcel?.writeString(weatherCondition.name)
    }

    companion object {

        /**
         * Keys for getSettingJSONData only.
         */
        private const val SUBKEY_ALIVE: String = "alive"
        private const val SUBKEY_UNIT: String = "unit"
        private const val SUBKEY_TEMPERATURE: String = "temp"
        private const val SUBKEY_CONDITION_ID: String = "cond_id"

        @JvmField
        val CREATOR: Parcelable.Creator<CompactWeatherInfo> =
            object : Parcelable.Creator<CompactWeatherInfo> {
                // Reads fields in write order; a null string fails at !! with
                // NullPointerException, and an unknown name makes valueOf throw
                // IllegalArgumentException. The float read back passes through roundToDecimals(2)
                // again in the constructor.
                override fun createFromParcel(parcel: Parcel): CompactWeatherInfo =
                    CompactWeatherInfo(
                        expiredTimeStampInSecond = parcel.readLong(),
                        temperatureUnit = parcel.readString()!!.run {
                            TemperatureUnit.valueOf(this)
                        },
                        temperature = parcel.readFloat(),
                        weatherCondition = parcel.readString()!!.run {
                            WeatherCondition.valueOf(this)
                        }
                    )

                // Array factory required by Parcelable; every slot starts as null.
                override fun newArray(size: Int): Array<CompactWeatherInfo?> =
                    arrayOfNulls(size)
            }
    }
}
