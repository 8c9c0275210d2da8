/*
 * Holds a do-not-disturb window as start and stop hour and minute bytes. It converts the window
 * between a 4-byte device payload, JSON for logging, and a Parcel. Both the public constructor and
 * the Parcel constructor call validate after assigning the fields, so every instance has hours in
 * 0..23 and minutes in 0..59. fromRawData maps the four payload bytes straight onto the
 * constructor, in the same order that getDataContent writes them.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.device.data.config.DeviceConfigKey.DO_NOT_DISTURB_SCHEDULE
import com.solrerio.blesdk.obfuscated.SdkLogger
import org.json.JSONException
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DoNotDisturbScheduleConfig : DeviceConfigItem {

    val startHour: Byte
    val startMinute: Byte
    val stopHour: Byte
    val stopMinute: Byte

    @Throws(IllegalArgumentException::class)
    constructor(
            startHour: Byte,
            startMinute: Byte,
            stopHour: Byte,
            stopMinute: Byte
    ) : super(DO_NOT_DISTURB_SCHEDULE) {
        this.startHour = startHour
        this.startMinute = startMinute
        this.stopHour = stopHour
        this.stopMinute = stopMinute
        // Runs after all four fields are set. An out-of-range value throws, and no object is
        // returned.
        validate()
    }

    override fun getDataContent(): ByteArray {
        // Byte order has no effect here, since only single bytes are written. The layout is start
        // hour, start minute, stop hour, stop minute.
        return ByteBuffer.allocate(4)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put(startHour)
                .put(startMinute)
                .put(stopHour)
                .put(stopMinute)
                .array()
    }

    @Throws(IllegalArgumentException::class)
    fun validate() {
        // Bytes are compared as signed numbers, so a raw byte 0xFF reads as -1 and fails the range
        // check. The order of start and stop is not checked, so a window from 22:00 to 07:00
        // passes.
        if (startHour !in MINIMUM_HOUR..MAXIMUM_HOUR) {
            throw IllegalArgumentException("startHour($startHour) is out of range [$MINIMUM_HOUR, $MAXIMUM_HOUR].")
        }
        if (startMinute !in MINIMUM_MINUTE..MAXIMUM_MINUTE) {
            throw IllegalArgumentException("startMinute($startMinute) is out of range [$MINIMUM_MINUTE, $MAXIMUM_MINUTE].")
        }
        if (stopHour !in MINIMUM_HOUR..MAXIMUM_HOUR) {
            throw IllegalArgumentException("stopHour($stopHour) is out of range [$MINIMUM_HOUR, $MAXIMUM_HOUR].")
        }
        if (stopMinute !in MINIMUM_MINUTE..MAXIMUM_MINUTE) {
            throw IllegalArgumentException("stopMinute($stopMinute) is out of range [$MINIMUM_MINUTE, $MAXIMUM_MINUTE].")
        }
    }

    override fun valueDescription(): JSONObject = JSONObject().apply {
        try {
            put("start_hour", this@DoNotDisturbScheduleConfig.startHour)
            put("start_minute", this@DoNotDisturbScheduleConfig.startMinute)
            put("stop_hour", this@DoNotDisturbScheduleConfig.stopHour)
            put("stop_minute", this@DoNotDisturbScheduleConfig.stopMinute)
        } catch (e: JSONException) {
            SdkLogger.logException(e)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The key name comes first through the base, then the four bytes in the order the Parcel
        // constructor reads them.
        super.writeToParcel(dest, flags)
        dest?.writeByte(startHour)
        dest?.writeByte(startMinute)
        dest?.writeByte(stopHour)
        dest?.writeByte(stopMinute)
    }

    private constructor(parcel: Parcel) : super(parcel) {
        startHour = parcel.readByte()
        startMinute = parcel.readByte()
        stopHour = parcel.readByte()
        stopMinute = parcel.readByte()
        // Re-validates the data read from the parcel, so out-of-range bytes make createFromParcel
        // throw IllegalArgumentException.
        validate()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DoNotDisturbScheduleConfig

        if (startHour != other.startHour) return false
        if (startMinute != other.startMinute) return false
        if (stopHour != other.stopHour) return false
        if (stopMinute != other.stopMinute) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the key's hash in the base class, then folds in each byte widened to Int.
        var result = super.hashCode()
        result = 31 * result + startHour
        result = 31 * result + startMinute
        result = 31 * result + stopHour
        result = 31 * result + stopMinute
        return result
    }

    companion object CREATOR : Parcelable.Creator<DoNotDisturbScheduleConfig> {

        @Keep
        const val MINIMUM_HOUR = 0

        @Keep
        const val MAXIMUM_HOUR = 23

        @Keep
        const val MINIMUM_MINUTE = 0

        @Keep
        const val MAXIMUM_MINUTE = 59

        override fun createFromParcel(parcel: Parcel): DoNotDisturbScheduleConfig {
            return DoNotDisturbScheduleConfig(parcel)
        }

        override fun newArray(size: Int): Array<DoNotDisturbScheduleConfig?> {
            return arrayOfNulls(size)
        }

        @Throws(IllegalArgumentException::class)
        fun fromRawData(rawData: ByteArray): DoNotDisturbScheduleConfig {
            // Exactly four bytes are required. For example, 16 00 07 1E becomes 22:00 to 07:30,
            // and the constructor's validate rejects bytes outside the hour or minute ranges.
            require(rawData.size == 4) {
                "Invalid data size: ${rawData.size}, require: 4"
            }
            return DoNotDisturbScheduleConfig(
                    startHour = rawData[0],
                    startMinute = rawData[1],
                    stopHour = rawData[2],
                    stopMinute = rawData[3]
            )
        }
    }
}
