/*
 * Holds the heart-rate measurement mode as a config item and moves it between three forms: one raw
 * byte for the device, a Parcel, and a lowercase name for logs. fromData and getDataContent
 * convert that byte in both directions, and the Parcel form stores the constant's name after the
 * base class's fields.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale

class HeartRateModeConfig : DeviceConfigItem, Parcelable {
    constructor(heartRateMode: HeartRateMode)
            : super(DeviceConfigKey.HEART_RATE_MODE) {
        this.heartRateMode = heartRateMode
    }

    /**
     * Determines when to enable periodically measurement of HR.
     */
    enum class HeartRateMode(internal val value: Byte) {
        CONTINUOUS(0),
        LOW_POWER(1),
        DISABLE(2);

        /**
         * Log text, e.g. LOW_POWER becomes "low_power"; Locale.US keeps the result independent of
         * the device locale.
         */
        internal val logName = name.lowercase(Locale.US)

        internal companion object {
            // Scans every constant for a matching value, so 1 yields LOW_POWER and any byte
            // outside 0..2, such as 3, throws instead of returning null.
            @Throws(IllegalArgumentException::class)
            fun fromValue(value: Byte): HeartRateMode =
                values().find { it.value == value } ?: throw IllegalArgumentException("Invalid id: $value")
        }
    }

    val heartRateMode: HeartRateMode

    override fun valueDescription(): String {
        return heartRateMode.logName
    }

    /**
     * A single byte with no header, so the byte order setting has no effect.
     */
    override fun getDataContent(): ByteArray {
        return ByteBuffer
            .allocate(1)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(heartRateMode.value)
            .array()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HeartRateModeConfig

        if (heartRateMode != other.heartRateMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + heartRateMode.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Stored by constant name and read back with valueOf in the private constructor, so a name
        // with no matching constant throws on unparceling.
        dest?.writeString(heartRateMode.name)
    }

    private constructor(parcel: Parcel) : super(parcel) {
        heartRateMode = HeartRateMode.valueOf(parcel.readString()!!)
    }

    companion object CREATOR : Parcelable.Creator<HeartRateModeConfig> {
        override fun createFromParcel(parcel: Parcel): HeartRateModeConfig {
            return HeartRateModeConfig(parcel)
        }

        override fun newArray(size: Int): Array<HeartRateModeConfig?> {
            return arrayOfNulls(size)
        }

        @Throws(IllegalArgumentException::class)
        fun fromData(rawData: ByteArray): HeartRateModeConfig {
            if (rawData.size == 1) {
                return HeartRateModeConfig(HeartRateMode.fromValue(rawData[0]))
            } else {
                throw IllegalArgumentException("Invalid data size: ${rawData.size}, require: 1")
            }
        }
    }
}
