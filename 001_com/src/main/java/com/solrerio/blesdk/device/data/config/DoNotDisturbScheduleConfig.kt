/*
 * Holds a do-not-disturb window as four bytes (start hour, start minute, stop hour, stop minute)
 * and converts it to a 4-byte payload, to JSON and to a Parcel. Both constructors end with
 * validateRanges, and fromRawData goes through the public one. So an instance built from
 * arguments, raw bytes or a Parcel has hours in 0..23 and minutes in 0..59. Payload and parcel
 * both follow the field order.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.SdkLogger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONException
import org.json.JSONObject

/**
 * Represent for DO_NOT_DISTURB_SCHEDULE type of config.
 * @param startHour hour of time to start do not disturb. Valid range: [0, 23].
 * @param startMinute minute time to start do not disturb. Valid range: [0, 59].
 * @param stopHour hour of time to stop do not disturb. Valid range: [0, 23].
 * @param stopMinute minute of time to stop do not disturb. Valid range: [0, 59].
 * @throws IllegalArgumentException if any given parameter is invalid.
 */
class DoNotDisturbScheduleConfig : DeviceConfigItem {

    val startHour: Byte
    val startMinute: Byte
    val stopHour: Byte
    val stopMinute: Byte

    @Throws(IllegalArgumentException::class)
    constructor(startHour: Byte,
                startMinute: Byte,
                stopHour: Byte,
                stopMinute: Byte) : super(DeviceConfigKey.DO_NOT_DISTURB_SCHEDULE) {
        this.startHour = startHour
        this.startMinute = startMinute
        this.stopHour = stopHour
        this.stopMinute = stopMinute
        validateRanges()
    }

    @Throws(IllegalArgumentException::class)
    private fun validateRanges() {
        require(startHour in MINIMUM_HOUR..MAXIMUM_HOUR) {
            "startHour($startHour) is out of range [$MINIMUM_HOUR, $MAXIMUM_HOUR]."
        }
        require(startMinute in MINIMUM_MINUTE..MAXIMUM_MINUTE) {
            "startMinute($startMinute) is out of range [$MINIMUM_MINUTE, $MAXIMUM_MINUTE]."
        }
        require(stopHour in MINIMUM_HOUR..MAXIMUM_HOUR) {
            "stopHour($stopHour) is out of range [$MINIMUM_HOUR, $MAXIMUM_HOUR]."
        }
        require(stopMinute in MINIMUM_MINUTE..MAXIMUM_MINUTE) {
            "stopMinute($stopMinute) is out of range [$MINIMUM_MINUTE, $MAXIMUM_MINUTE]."
        }
    }

    /**
     * Writes one byte per field in declaration order, and byte order has no effect on single
     * bytes. Example: 22:30 to 07:00 gives 16 1E 07 00.
     */
    override fun getDataContent(): ByteArray {
        return ByteBuffer.allocate(DATA_LENGTH)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(startHour)
            .put(startMinute)
            .put(stopHour)
            .put(stopMinute)
            .array()
    }

    /**
     * Uses literal key names rather than JSONKey constants. On JSONException the partly filled
     * object is returned.
     */
    override fun valueDescription(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("start_hour", startHour)
                .put("start_minute", startMinute)
                .put("stop_hour", stopHour)
                .put("stop_minute", stopMinute)
        } catch (ex: JSONException) {
            SdkLogger.logException(ex)
        }
        return jsonObject
    }

    /**
     * Must stay in step with the parcel constructor, which reads these four bytes back in this
     * order after super has read the key.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeByte(startHour)
        parcel?.writeByte(startMinute)
        parcel?.writeByte(stopHour)
        parcel?.writeByte(stopMinute)
    }

    private constructor(parcel: Parcel) : super(parcel) {
        startHour = parcel.readByte()
        startMinute = parcel.readByte()
        stopHour = parcel.readByte()
        stopMinute = parcel.readByte()
        // Checks the values again, so a parcel holding out-of-range bytes throws
        // IllegalArgumentException instead of producing an instance.
        validateRanges()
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
        // Starts from the base class hash, which is the key's hash, then folds in the four bytes
        // with the 31 multiplier.
        var result = super.hashCode()
        result = 31 * result + startHour
        result = 31 * result + startMinute
        result = 31 * result + stopHour
        result = 31 * result + stopMinute
        return result
    }

    class DoNotDisturbScheduleConfigCreator : Parcelable.Creator<DoNotDisturbScheduleConfig> {
        override fun createFromParcel(parcel: Parcel): DoNotDisturbScheduleConfig {
            return DoNotDisturbScheduleConfig(parcel)
        }

        override fun newArray(size: Int): Array<DoNotDisturbScheduleConfig?> {
            return arrayOfNulls(size)
        }

        @Throws(IllegalArgumentException::class)
        fun fromRawData(rawData: ByteArray): DoNotDisturbScheduleConfig {
            if (rawData.size != DATA_LENGTH) {
                throw IllegalArgumentException("Invalid data size: ${rawData.size}, require: $DATA_LENGTH")
            }
            val startHour = rawData[0]
            val startMinute = rawData[1]
            val stopHour = rawData[2]
            val stopMinute = rawData[3]
            return DoNotDisturbScheduleConfig(startHour, startMinute, stopHour, stopMinute)
        }
    }

    companion object {

        /**
         * Inclusive bounds that validateRanges uses and that its messages report.
         */
        @Keep
        const val MINIMUM_HOUR = 0

        @Keep
        const val MAXIMUM_HOUR = 23

        @Keep
        const val MINIMUM_MINUTE = 0

        @Keep
        const val MAXIMUM_MINUTE = 59

        /**
         * Four single-byte fields, matching what getDataContent writes.
         */
        private const val DATA_LENGTH = Byte.SIZE_BYTES * 4

        @JvmField
        val CREATOR = DoNotDisturbScheduleConfigCreator()
    }
}
