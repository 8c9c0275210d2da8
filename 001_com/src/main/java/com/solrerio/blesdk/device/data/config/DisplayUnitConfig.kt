/*
 * Packs five watch display choices into one 4-byte little-endian bit field and unpacks them again.
 * Each enum's value takes one bit, from temperature at bit 0 to date format at bit 4.
 * getDataContent builds this field as the payload of DeviceConfigItem's record, and
 * DisplayUnitConfigCreator.fromRawData reads it back. The same five choices are also parceled by
 * enum name after the key written by the base class. valueDescription lists them by logName.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.enumerate.CaloriesUnit
import com.solrerio.blesdk.device.data.enumerate.DateFormat
import com.solrerio.blesdk.device.data.enumerate.DistanceUnit
import com.solrerio.blesdk.device.data.enumerate.TemperatureUnit
import com.solrerio.blesdk.device.data.enumerate.TimeFormat
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONException
import org.json.JSONObject

/**
 * Represent for DISPLAY_UNIT type of config.
 * @param temperatureUnit temperature unit display on watch.
 * @param caloriesUnit calories unit display on watch.
 * @param distanceUnit distance unit display on watch.
 * @param timeFormat time format display on watch.
 * @param dateFormat date format display on watch.
 */
class DisplayUnitConfig : DeviceConfigItem {

    val temperatureUnit: TemperatureUnit
    val caloriesUnit: CaloriesUnit
    val distanceUnit: DistanceUnit
    val timeFormat: TimeFormat
    val dateFormat: DateFormat

    constructor(temperatureUnit: TemperatureUnit,
                caloriesUnit: CaloriesUnit,
                distanceUnit: DistanceUnit,
                timeFormat: TimeFormat,
                dateFormat: DateFormat) : super(DeviceConfigKey.DISPLAY_UNIT) {
        this.temperatureUnit = temperatureUnit
        this.caloriesUnit = caloriesUnit
        this.distanceUnit = distanceUnit
        this.timeFormat = timeFormat
        this.dateFormat = dateFormat
    }

    /**
     * Each value must be 0 or 1. A larger value would spill into the next setting's bit, and
     * fromRawData reads back only one bit per setting. Example: values 1, 0, 1, 1, 0 give 1 | 0 |
     * 4 | 8 | 0 = 13, written as bytes 0D 00 00 00.
     */
    override fun getDataContent(): ByteArray {
        // Each setting occupies a single bit at its *_BIT_INDEX.
        val config = (temperatureUnit.value shl TEMPERATURE_BIT_INDEX) or
                (caloriesUnit.value shl CALORIES_BIT_INDEX) or
                (distanceUnit.value shl DISTANCE_BIT_INDEX) or
                (timeFormat.value shl TIME_BIT_INDEX) or
                (dateFormat.value shl DATE_BIT_INDEX)

        return ByteBuffer.allocate(DATA_LENGTH).order(ByteOrder.LITTLE_ENDIAN).putInt(config).array()
    }

    /**
     * Maps each JSONKey constant to that enum's logName, and DeviceConfigItem.toJSONObject nests
     * the result under VALUE. On JSONException the partly filled object is returned.
     */
    override fun valueDescription(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.putJsonKey(JSONKey.TEMPERATURE, temperatureUnit.logName)
                .putJsonKey(JSONKey.CALORIES, caloriesUnit.logName)
                .putJsonKey(JSONKey.DISTANCE, distanceUnit.logName)
                .putJsonKey(JSONKey.TIME, timeFormat.logName)
                .putJsonKey(JSONKey.DATE, dateFormat.logName)
        } catch (ex: JSONException) {
            SdkLogger.logException(ex)
        }
        return jsonObject
    }

    /**
     * The order must match the parcel constructor: key (written by super), then temperature,
     * calories, distance, time and date.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeString(temperatureUnit.name)
        parcel?.writeString(caloriesUnit.name)
        parcel?.writeString(distanceUnit.name)
        parcel?.writeString(timeFormat.name)
        parcel?.writeString(dateFormat.name)
    }

    /**
     * super(parcel) reads the key first. Each later string must be non-null and a valid enum name,
     * or the !! or valueOf throws.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        temperatureUnit = TemperatureUnit.valueOf(parcel.readString()!!)
        caloriesUnit = CaloriesUnit.valueOf(parcel.readString()!!)
        distanceUnit = DistanceUnit.valueOf(parcel.readString()!!)
        timeFormat = TimeFormat.valueOf(parcel.readString()!!)
        dateFormat = DateFormat.valueOf(parcel.readString()!!)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DisplayUnitConfig

        if (temperatureUnit != other.temperatureUnit) return false
        if (caloriesUnit != other.caloriesUnit) return false
        if (distanceUnit != other.distanceUnit) return false
        if (timeFormat != other.timeFormat) return false
        if (dateFormat != other.dateFormat) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the five settings with the usual 31 multiplier. It uses the same fields that
        // equals compares.
        var result = temperatureUnit.hashCode()
        result = 31 * result + caloriesUnit.hashCode()
        result = 31 * result + distanceUnit.hashCode()
        result = 31 * result + timeFormat.hashCode()
        result = 31 * result + dateFormat.hashCode()
        return result
    }

    class DisplayUnitConfigCreator : Parcelable.Creator<DisplayUnitConfig> {

        override fun createFromParcel(parcel: Parcel): DisplayUnitConfig {
            return DisplayUnitConfig(parcel)
        }

        override fun newArray(size: Int): Array<DisplayUnitConfig?> {
            return arrayOfNulls(size)
        }

        @Throws(IllegalArgumentException::class)
        fun fromRawData(rawData: ByteArray): DisplayUnitConfig {
            if (rawData.size != DATA_LENGTH) {
                throw IllegalArgumentException("Invalid data size: ${rawData.size}, require: $DATA_LENGTH")
            }
            val rawConfig = ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN).int
            val temperatureUnit =
                TemperatureUnit.valueOf((rawConfig shr TEMPERATURE_BIT_INDEX) and 1)
            val caloriesUnit =
                CaloriesUnit.valueOf((rawConfig shr CALORIES_BIT_INDEX) and 1)
            val distanceUnit =
                DistanceUnit.valueOf((rawConfig shr DISTANCE_BIT_INDEX) and 1)
            val timeFormat =
                TimeFormat.valueOf((rawConfig shr TIME_BIT_INDEX) and 1)
            val dateFormat =
                DateFormat.valueOf((rawConfig shr DATE_BIT_INDEX) and 1)
            // If any lookup finds no enum entry for its bit, it returns null, and the whole
            // payload is rejected.
            if (temperatureUnit == null || caloriesUnit == null || distanceUnit == null || timeFormat == null || dateFormat == null) {
                throw IllegalArgumentException("Invalid data properties")
            }
            return DisplayUnitConfig(
                temperatureUnit,
                caloriesUnit,
                distanceUnit,
                timeFormat,
                dateFormat
            )
        }
    }

    companion object {
        /**
         * The payload is a single Int of 4 bytes.
         */
        const val DATA_LENGTH = Int.SIZE_BYTES

        /**
         * getDataContent and fromRawData share these bit positions, so changing one changes the
         * byte format in both directions.
         */
        const val TEMPERATURE_BIT_INDEX = 0
        const val CALORIES_BIT_INDEX = 1
        const val DISTANCE_BIT_INDEX = 2
        const val TIME_BIT_INDEX = 3
        const val DATE_BIT_INDEX = 4
        @JvmField
        val CREATOR = DisplayUnitConfigCreator()
    }
}
