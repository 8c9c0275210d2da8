/*
 * Holds a device time setting made of whole seconds, milliseconds and a timezone offset in
 * minutes, and converts it to three forms: an 8-byte little-endian payload (getDataContent and
 * fromBytes), an Android Parcel (writeToParcel and the private Parcel constructor reached through
 * CREATOR), and a JSON description for logging. Both constructors assign the fields and then call
 * validate, so no instance exists whose fields failed the range checks. The payload and parcel
 * layouts depend on the order of writes and reads, so each writer must change together with its
 * reader.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.maxUnsignedValue
import com.solrerio.blesdk.obfuscated.toUnsignedInt
import com.solrerio.blesdk.obfuscated.toUnsignedLong
import org.json.JSONException
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

class TimeConfig : DeviceConfigItem {
    /**
     * Kept as a Long so it can hold values above Int.MAX_VALUE; validate limits it to
     * MAXIMUM_SECOND.
     */
    val second: Long
    val millisecond: Short
    val timezoneOffsetInMinute: Short

    @Throws(IllegalArgumentException::class)
    constructor(second: Long, millisecond: Short, timezoneOffsetInMinute: Short) : super(DeviceConfigKey.TIME) {
        this.second = second
        this.millisecond = millisecond
        this.timezoneOffsetInMinute = timezoneOffsetInMinute

        validate()
    }

    private constructor(parcel: Parcel) : super(parcel) {
        this.second = parcel.readLong()
        this.millisecond = parcel.readInt().toShort()
        this.timezoneOffsetInMinute = parcel.readInt().toShort()

        validate()
    }

    /**
     * Throws on the first field out of range, checking second, then millisecond, then offset. The
     * bounds are inclusive, so millisecond 1000 passes and 1001 fails.
     */
    @Throws(IllegalArgumentException::class)
    private fun validate() {
        if (second !in MINIMUM_SECOND..MAXIMUM_SECOND) {
            throw IllegalArgumentException("second($second) is out of range [$MINIMUM_SECOND, $MAXIMUM_SECOND].")
        }
        if (millisecond !in MINIMUM_MILLISECOND..MAXIMUM_MILLISECOND) {
            throw IllegalArgumentException("millisecond($millisecond) is out of range [$MINIMUM_MILLISECOND, $MAXIMUM_MILLISECOND].")
        }
        if (timezoneOffsetInMinute !in MINIMUM_TIMEZONE_OFFSET_IN_MINUTE..MAXIMUM_TIMEZONE_OFFSET_IN_MINUTE) {
            throw IllegalArgumentException("timezoneOffsetInMinute($timezoneOffsetInMinute) is out of range [$MINIMUM_TIMEZONE_OFFSET_IN_MINUTE, $MAXIMUM_TIMEZONE_OFFSET_IN_MINUTE].")
        }
    }

    /**
     * Layout is bytes 0–3 second, 4–5 millisecond and 6–7 offset, all little-endian. toInt keeps
     * only the low 32 bits of second. For example, an offset of 480 minutes is written as bytes E0
     * 01.
     */
    override fun getDataContent(): ByteArray {
        val buffer = ByteBuffer.allocate(8)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putInt(second.toInt())
                .putShort(millisecond)
                .putShort(timezoneOffsetInMinute)
        return buffer.array()
    }

    override fun valueDescription(): JSONObject {
        val description = JSONObject()
        // A JSONException is logged and the partly filled object is still returned, so callers
        // never get null.
        try {
            description.apply {
                put("second", second)
                put("millisecond", millisecond)
                put("timezone_offset_in_minute", timezoneOffsetInMinute)
            }
        } catch (e: JSONException) {
            SdkLogger.logException(e)
        }
        return description
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TimeConfig

        if (second != other.second) return false
        if (millisecond != other.millisecond) return false
        if (timezoneOffsetInMinute != other.timezoneOffsetInMinute) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + second.hashCode()
        result = 31 * result + millisecond
        result = 31 * result + timezoneOffsetInMinute
        return result
    }

    /**
     * Must write in the order the Parcel constructor reads: superclass fields first, then second
     * as a long, then each short as an int. The reader's toShort keeps only the low 16 bits of
     * each int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeLong(second)
        dest?.writeInt(millisecond.toUnsignedInt())
        dest?.writeInt(timezoneOffsetInMinute.toUnsignedInt())
    }

    companion object CREATOR : Parcelable.Creator<TimeConfig> {
        @Suppress("MemberVisibilityCanBePrivate")
        @Keep
        const val MINIMUM_SECOND = 0
        @Keep
        private val MAXIMUM_SECOND: Long = Int.maxUnsignedValue()

        @Suppress("MemberVisibilityCanBePrivate")
        @Keep
        const val MINIMUM_MILLISECOND: Int = 0
        @Suppress("MemberVisibilityCanBePrivate")
        @Keep
        const val MAXIMUM_MILLISECOND: Int = 1000

        @Suppress("MemberVisibilityCanBePrivate")
        @Keep
        const val MINIMUM_TIMEZONE_OFFSET_IN_MINUTE: Short = -32768 // ~ -546h
        @Suppress("MemberVisibilityCanBePrivate")
        @Keep
        const val MAXIMUM_TIMEZONE_OFFSET_IN_MINUTE: Short = 32767 // ~ 546h

        @Throws(IllegalArgumentException::class)
        fun fromBytes(rawData: ByteArray): TimeConfig {
            // Any size other than 8 is rejected before decoding starts.
            if (rawData.size != 8) {
                throw IllegalArgumentException("Invalid data size: ${rawData.size}, require: 8")
            }

            val buffer = ByteBuffer.wrap(rawData)
                    .order(ByteOrder.LITTLE_ENDIAN)
            // Reads use absolute indexes 0, 4 and 6, so the buffer position does not matter. The
            // result goes through the public constructor, so decoded values are validated too.
            return TimeConfig(
                    second = buffer.getInt(0).toUnsignedLong(),
                    millisecond = buffer.getShort(4),
                    timezoneOffsetInMinute = buffer.getShort(6)
            )
        }

        override fun createFromParcel(parcel: Parcel): TimeConfig {
            return TimeConfig(parcel)
        }

        override fun newArray(size: Int): Array<TimeConfig?> {
            return arrayOfNulls(size)
        }
    }
}
