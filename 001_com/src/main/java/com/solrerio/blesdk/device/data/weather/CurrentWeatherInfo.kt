/*
 * Describes the present weather: current, high and low temperatures, a chance-of-rain value and a
 * condition. It converts to JSON and Parcel form and supports Java serialization. Each temperature
 * is passed through roundToDecimals(2) in its property initializer, so equality, hashing and every
 * output form see the stored values. getSettingJSONData builds a compact object with short keys
 * and the condition's id, while toJSONObject uses shared JSONKey names and the condition's
 * logName. The Parcel layout is three floats, an int and the condition name, read back in that
 * order by CREATOR.
 */
package com.solrerio.blesdk.device.data.weather

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.enumerate.WeatherCondition
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.roundToDecimals
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.io.Serializable

/**
 * Java deserialization restores the stored properties directly without running this class's
 * constructor, so the rounding in the initializers is not applied again on that path.
 */
class CurrentWeatherInfo(
    currentTemperature: Float,
    highTemperature: Float,
    lowTemperature: Float,
    val chanceOfRain: Int,
    val currentWeatherCondition: WeatherCondition
) : JSONAbleObject(), Parcelable, Serializable {

    /**
     * Initialized from the constructor parameter of the same name, which it shadows; the raw
     * argument is not kept.
     */
    val currentTemperature: Float = currentTemperature.roundToDecimals(2)

    val highTemperature: Float = highTemperature.roundToDecimals(2)

    val lowTemperature: Float = lowTemperature.roundToDecimals(2)

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only instances of exactly this class are considered equal
        if (javaClass != other?.javaClass) return false

        other as CurrentWeatherInfo

        if (currentTemperature != other.currentTemperature) return false
        if (highTemperature != other.highTemperature) return false
        if (lowTemperature != other.lowTemperature) return false
        if (chanceOfRain != other.chanceOfRain) return false
        if (currentWeatherCondition != other.currentWeatherCondition) return false

        return true
    }

    /**
     * There is no try here, so a JSONException thrown by put reaches the caller. Chaining works
     * because JSONObject.put returns the same object it was called on.
     */
    internal fun getSettingJSONData(): JSONObject =
        JSONObject()
            .put(SUBKEY_TEMPERATURE, currentTemperature)
            .put(SUBKEY_HIGH_TEMPERATURE, highTemperature)
            .put(SUBKEY_LOW_TEMPERATURE, lowTemperature)
            .put(SUBKEY_CHANCE_OF_RAIN, chanceOfRain)
            .put(SUBKEY_CONDITION_ID, currentWeatherCondition.id)

    override fun hashCode(): Int {
        // Covers the same five fields as equals, in the same order, multiplying the running result
        // by 31 before adding each next hash; chanceOfRain contributes its raw int value.
        var result = currentTemperature.hashCode()
        result = result * 31 + highTemperature.hashCode()
        result = result * 31 + lowTemperature.hashCode()
        result = result * 31 + chanceOfRain
        result = result * 31 + currentWeatherCondition.hashCode()
        return result
    }

    override fun toJSONObject(): JSONObject =
        JSONObject()
            .putJsonKey(
                JSONKey.CURRENT_TEMPERATURE,
                currentTemperature
            )
            .putJsonKey(
                JSONKey.HIGH_TEMPERATURE,
                highTemperature
            )
            .putJsonKey(
                JSONKey.LOW_TEMPERATURE,
                lowTemperature
            )
            .putJsonKey(
                JSONKey.CHANCE_OF_RAIN,
                chanceOfRain
            )
            .putJsonKey(
                JSONKey.WEATHER_CONDITION,
                currentWeatherCondition.logName
            )

    /**
     * The order here is current, high, low, chance of rain, then condition name, and
     * createFromParcel depends on exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeFloat(currentTemperature)
        parcel?.writeFloat(highTemperature)
        parcel?.writeFloat(lowTemperature)
        parcel?.writeInt(chanceOfRain)
        // The condition is written by enum name as the last item, matching the final read in
        // createFromParcel.
        parcel?.writeString(currentWeatherCondition.name)
    }

    companion object {

        /**
         * Subkeys used only by getSettingJSONData; "temp" and "cond_id" are the same strings
         * CompactWeatherInfo uses for its setting JSON.
         */
        private const val SUBKEY_TEMPERATURE: String = "temp"
        private const val SUBKEY_HIGH_TEMPERATURE: String = "high"
        private const val SUBKEY_LOW_TEMPERATURE: String = "low"
        private const val SUBKEY_CHANCE_OF_RAIN: String = "rain"
        private const val SUBKEY_CONDITION_ID: String = "cond_id"

        @JvmField
        val CREATOR: Parcelable.Creator<CurrentWeatherInfo> =
            object : Parcelable.Creator<CurrentWeatherInfo> {
                // Reads three floats, an int and a string in write order, and the floats pass
                // through roundToDecimals(2) again in the constructor. A null condition name fails
                // at !! with NullPointerException, and an unknown one makes valueOf throw
                // IllegalArgumentException.
                override fun createFromParcel(parcel: Parcel): CurrentWeatherInfo =
                    CurrentWeatherInfo(
                        currentTemperature = parcel.readFloat(),
                        highTemperature = parcel.readFloat(),
                        lowTemperature = parcel.readFloat(),
                        chanceOfRain = parcel.readInt(),
                        currentWeatherCondition = parcel.readString()!!.run {
                            WeatherCondition.valueOf(this)
                        }
                    )

                override fun newArray(size: Int): Array<CurrentWeatherInfo?> =
                    arrayOfNulls(size)
            }
    }
}
