/*
 * Carries the second timezone's offset in minutes as a config item, with one out-of-range value
 * reserved to mean the second timezone is off. Both constructors end in validate, so any instance
 * holds either DISABLE_TIMEZONE_OFFSET_IN_MINUTE or a value from -720 to 720. The device payload
 * is that offset as a two-byte little-endian short, built by getDataContent and read back by
 * fromData, while the Parcel form stores it as an int after the base class's fields.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.toUnsignedInt
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONException
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Offset of the second timezone, in minutes.
 *
 * [secondTimezoneOffsetInMinute] must be [DISABLE_TIMEZONE_OFFSET_IN_MINUTE] or lie within
 * [MINIMUM_TIMEZONE_OFFSET_IN_MINUTE] and [MAXIMUM_TIMEZONE_OFFSET_IN_MINUTE].
 */
class SecondTimezoneOffsetConfig : DeviceConfigItem {
    constructor(secondTimezoneOffsetInMinute: Short)
            : super(DeviceConfigKey.SECOND_TIMEZONE_OFFSET) {

        this.secondTimezoneOffsetInMinute = secondTimezoneOffsetInMinute

        validate()
    }

    @Throws(IllegalArgumentException::class)
    private fun validate() {
        // The disable value is tested first because 1024 lies outside the -720..720 range; e.g.
        // 330 passes, 1024 passes, and 780 throws.
        if (secondTimezoneOffsetInMinute != DISABLE_TIMEZONE_OFFSET_IN_MINUTE
            && (MINIMUM_TIMEZONE_OFFSET_IN_MINUTE > secondTimezoneOffsetInMinute || MAXIMUM_TIMEZONE_OFFSET_IN_MINUTE < secondTimezoneOffsetInMinute)
        ) {
            throw IllegalArgumentException(
                "secondTimezoneOffsetInMinute ($secondTimezoneOffsetInMinute) " +
                    " must be equal to $DISABLE_TIMEZONE_OFFSET_IN_MINUTE " +
                    " or in range " +
                    "[$MINIMUM_TIMEZONE_OFFSET_IN_MINUTE, " +
                    "$MAXIMUM_TIMEZONE_OFFSET_IN_MINUTE]."
            )
        }
    }

    val secondTimezoneOffsetInMinute: Short

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SecondTimezoneOffsetConfig

        if (secondTimezoneOffsetInMinute != other.secondTimezoneOffsetInMinute) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + secondTimezoneOffsetInMinute
        return result
    }

    override fun valueDescription(): JSONObject {
        return JSONObject().apply {
            try {
                putJsonKey(JSONKey.TIMEZONE_OFFSET_IN_MINUTE, secondTimezoneOffsetInMinute)
            } catch (e: JSONException) {
                SdkLogger.logException(e)
            }
        }
    }

    /**
     * Little-endian short: 330 is 0x014A and goes out as 0x4A 0x01, while the disable value 1024
     * goes out as 0x00 0x04.
     */
    override fun getDataContent(): ByteArray {
        return ByteBuffer
            .allocate(2)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putShort(secondTimezoneOffsetInMinute)
            .array()
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // toShort keeps the low 16 bits, so the int written by writeToParcel maps back to the same
        // short, negative offsets included.
        secondTimezoneOffsetInMinute = parcel.readInt().toShort()

        validate()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeInt(secondTimezoneOffsetInMinute.toUnsignedInt())
    }

    companion object CREATOR : Parcelable.Creator<SecondTimezoneOffsetConfig> {
        override fun createFromParcel(parcel: Parcel): SecondTimezoneOffsetConfig {
            return SecondTimezoneOffsetConfig(parcel)
        }

        override fun newArray(size: Int): Array<SecondTimezoneOffsetConfig?> {
            return arrayOfNulls(size)
        }

        @Throws(IllegalArgumentException::class)
        fun fromData(rawData: ByteArray): SecondTimezoneOffsetConfig {
            if (rawData.size == 2) {
                return SecondTimezoneOffsetConfig(
                    ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN).getShort(0)
                )
            } else {
                throw IllegalArgumentException("Invalid data size: ${rawData.size}, " +
                    "require: 2")
            }
        }

        /**
         * Sentinel for a disabled second timezone; it sits outside the minimum and maximum so it
         * cannot be confused with a real offset.
         */
        @Keep
        const val DISABLE_TIMEZONE_OFFSET_IN_MINUTE: Short = 1024

        @Keep
        const val MINIMUM_TIMEZONE_OFFSET_IN_MINUTE: Short = -12 * 60

        @Keep
        const val MAXIMUM_TIMEZONE_OFFSET_IN_MINUTE: Short = 12 * 60
    }
}
