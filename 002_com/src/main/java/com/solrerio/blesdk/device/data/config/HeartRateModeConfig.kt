/*
 * Holds one heart-rate mode setting under the HEART_RATE_MODE key and moves it between three
 * forms. getDataContent gives a single wire byte, a Parcel carries the mode by enum name after the
 * base fields, and the creator's fromRawData rebuilds it from device bytes. The enum's byte value
 * is used only for the wire form, and its lowercase name only for valueDescription.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale

class HeartRateModeConfig : DeviceConfigItem, Parcelable {

    val heartRateMode: HeartRateMode

    enum class HeartRateMode(internal val value: Byte) {
        CONTINUOUS(0x00),
        LOW_POWER(0x01),
        DISABLE(0x2);

        internal val logName = name.lowercase(Locale.US)

        companion object {
            // Looks up by wire byte rather than by ordinal: 0x01 gives LOW_POWER, and any byte
            // other than 0, 1 or 2 throws IllegalArgumentException.
            fun fromValue(id: Byte): HeartRateMode {
                return values().find { it.value == id }
                    ?: throw IllegalArgumentException("Invalid id: $id")
            }
        }
    }

    constructor(heartRateMode: HeartRateMode) : super(DeviceConfigKey.HEART_RATE_MODE) {
        this.heartRateMode = heartRateMode
    }

    @Suppress("DEPRECATION")
    constructor(parcel: Parcel) : super(parcel) {
        // Runs after the base constructor has read its part, matching the order in writeToParcel.
        // A missing string fails at the not-null assertion, and an unknown name makes valueOf
        // throw.
        heartRateMode = HeartRateMode.valueOf(parcel.readString()!!)
    }

    override fun getDataContent(): ByteArray {
        return ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN)
            .put(heartRateMode.value)
            .array()
    }

    override fun valueDescription(): String {
        return heartRateMode.logName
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

    @Suppress("DEPRECATION")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeString(heartRateMode.name)
    }

    class HeartRateModeCreator : Parcelable.Creator<HeartRateModeConfig> {
        override fun createFromParcel(parcel: Parcel): HeartRateModeConfig {
            return HeartRateModeConfig(parcel)
        }

        override fun newArray(size: Int): Array<HeartRateModeConfig?> {
            return arrayOfNulls(size)
        }

        /**
         * Accepts only an array of exactly one byte and maps that byte through fromValue, so
         * [0x02] yields DISABLE, while an empty or longer array throws.
         */
        fun fromRawData(rawData: ByteArray): HeartRateModeConfig {
            if (rawData.size == 1) {
                return HeartRateModeConfig(HeartRateMode.fromValue(rawData[0]))
            } else {
                throw IllegalArgumentException("Invalid data size: ${rawData.size}, require: 1")
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = HeartRateModeCreator()
    }

}
