/*
 * Holds five display unit choices and converts them between three forms: a 4-byte little-endian
 * bit field for the device, JSON for logging, and a Parcel. getDataContent shifts each unit's
 * value to its own bit index and ORs the results together. fromRawData reverses this: it reads one
 * bit per field and maps that bit back through each enum's getByValue. The parcel form writes the
 * key through the base class, then the five enum names in a fixed order, which the private Parcel
 * constructor reads back in the same order.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.config.DeviceConfigKey.DISPLAY_UNIT
import com.solrerio.blesdk.device.data.enumerate.CaloriesUnit
import com.solrerio.blesdk.device.data.enumerate.DateFormat
import com.solrerio.blesdk.device.data.enumerate.DistanceUnit
import com.solrerio.blesdk.device.data.enumerate.TemperatureUnit
import com.solrerio.blesdk.device.data.enumerate.TimeFormat
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONException
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DisplayUnitConfig : DeviceConfigItem {

    val temperatureUnit: TemperatureUnit
    val caloriesUnit: CaloriesUnit
    val distanceUnit: DistanceUnit
    val timeFormat: TimeFormat
    val dateFormat: DateFormat

    constructor(
            temperatureUnit: TemperatureUnit,
            caloriesUnit: CaloriesUnit,
            distanceUnit: DistanceUnit,
            timeFormat: TimeFormat,
            dateFormat: DateFormat
    ) : super(DISPLAY_UNIT) {
        this.temperatureUnit = temperatureUnit
        this.caloriesUnit = caloriesUnit
        this.distanceUnit = distanceUnit
        this.timeFormat = timeFormat
        this.dateFormat = dateFormat
    }

    override fun getDataContent(): ByteArray {
        // Each value is shifted to its bit index: temperature 0, calories 1, distance 2, time 3,
        // date 4. For example, values 1, 0, 1, 1, 0 give 1 or 4 or 8 = 13, stored little-endian as
        // 0D 00 00 00.
        val temperatureUnitMask = temperatureUnit.value shl TEMPERATURE_BIT_INDEX
        val caloriesUnitMask = caloriesUnit.value shl CALORIES_BIT_INDEX
        val distanceUnitMask = distanceUnit.value shl DISTANCE_BIT_INDEX
        val timeFormatUnitMask = timeFormat.value shl TIME_BIT_INDEX
        val dateFormatUnitMask = dateFormat.value shl DATE_BIT_INDEX
        return ByteBuffer.allocate(DATA_LENGTH)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putInt(temperatureUnitMask or
                        caloriesUnitMask or
                        distanceUnitMask or
                        timeFormatUnitMask or
                        dateFormatUnitMask)
                .array()
    }

    /**
     * Builds the nested object that the base toJSONObject places under its value key, naming each
     * field by its enum's logName.
     */
    override fun valueDescription(): JSONObject = JSONObject().apply {
        try {
            put(JSONKey.TEMPERATURE, this@DisplayUnitConfig.temperatureUnit.logName)
                    .put(JSONKey.CALORIES, this@DisplayUnitConfig.caloriesUnit.logName)
                    .put(JSONKey.DISTANCE, this@DisplayUnitConfig.distanceUnit.logName)
                    .put(JSONKey.TIME, this@DisplayUnitConfig.timeFormat.logName)
                    .put(JSONKey.DATE, this@DisplayUnitConfig.dateFormat.logName)
        } catch (e: JSONException) {
            SdkLogger.logException(e)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The key name must come before these five names, because the base CREATOR reads the key
        // and rewinds before it calls this class's creator.
        super.writeToParcel(dest, flags)
        dest?.writeString(temperatureUnit.name)
        dest?.writeString(caloriesUnit.name)
        dest?.writeString(distanceUnit.name)
        dest?.writeString(timeFormat.name)
        dest?.writeString(dateFormat.name)
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // Reads in the exact order writeToParcel wrote. valueOf throws for an unknown name.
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
        var result = temperatureUnit.hashCode()
        result = 31 * result + caloriesUnit.hashCode()
        result = 31 * result + distanceUnit.hashCode()
        result = 31 * result + timeFormat.hashCode()
        result = 31 * result + dateFormat.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<DisplayUnitConfig> {

        /**
         * Content length in bytes. It sizes the buffer in getDataContent, and fromRawData requires
         * input of exactly this length.
         */
        const val DATA_LENGTH = 4

        // bit definition

        const val TEMPERATURE_BIT_INDEX = 0

        const val CALORIES_BIT_INDEX = 1

        const val DISTANCE_BIT_INDEX = 2

        const val TIME_BIT_INDEX = 3

        const val DATE_BIT_INDEX = 4

        override fun createFromParcel(parcel: Parcel): DisplayUnitConfig {
            return DisplayUnitConfig(parcel)
        }

        override fun newArray(size: Int): Array<DisplayUnitConfig?> {
            return arrayOfNulls(size)
        }

        @Throws(IllegalArgumentException::class)
        fun fromRawData(rawData: ByteArray): DisplayUnitConfig {
            require(rawData.size == DATA_LENGTH) {
                "Invalid data size: ${rawData.size}, require: $DATA_LENGTH"
            }
            // Reads the four bytes as one little-endian Int, matching how getDataContent wrote
            // them.
            val rawUnitPermission = ByteBuffer.wrap(rawData)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .getInt(0)

            // Each field takes one bit. shr and and have equal precedence and apply left to right,
            // so this is (raw shr index) and 1. timeUnit holds the decoded temperature unit, and
            // bits 5 to 31 are ignored. With 0D 00 00 00 the raw Int is 13, which gives bits 1, 0,
            // 1, 1, 0.
            val timeUnit = TemperatureUnit.getByValue(rawUnitPermission shr TEMPERATURE_BIT_INDEX and 0x01)
            val caloriesUnit = CaloriesUnit.getByValue(rawUnitPermission shr CALORIES_BIT_INDEX and 0x01)
            val distanceUnit = DistanceUnit.getByValue(rawUnitPermission shr DISTANCE_BIT_INDEX and 0x01)
            val timeFormat = TimeFormat.getByValue(rawUnitPermission shr TIME_BIT_INDEX and 0x01)
            val dateFormat = DateFormat.getByValue(rawUnitPermission shr DATE_BIT_INDEX and 0x01)
            // If any getByValue returns null for its bit, the whole decode fails with
            // IllegalArgumentException; no partial object is built.
            return if (timeUnit != null &&
                    caloriesUnit != null &&
                    distanceUnit != null &&
                    timeFormat != null &&
                    dateFormat != null) {
                DisplayUnitConfig(timeUnit, caloriesUnit, distanceUnit, timeFormat, dateFormat)
            } else {
                throw IllegalArgumentException("Invalid data properties")
            }
        }
    }
}
