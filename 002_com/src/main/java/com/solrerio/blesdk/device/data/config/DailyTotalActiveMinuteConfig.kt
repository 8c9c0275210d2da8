/*
 * Represents one active-minute total under the DAILY_TOTAL_ACTIVE_MINUTE key. It moves between a
 * 2-byte little-endian device payload, an int in a parcel and a bare Int description. The public
 * constructor, the parcel constructor and decode all call validate last, so every instance holds a
 * minute count within MINIMUM_MINUTE..MAXIMUM_MINUTE.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.MinuteLimit
import com.solrerio.blesdk.obfuscated.toIntValue
import com.solrerio.blesdk.obfuscated.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DailyTotalActiveMinuteConfig : DeviceConfigItem {

    val minute: Int

    @Throws(IllegalArgumentException::class)
    constructor(minute: Int) : super(
        DeviceConfigKey.DAILY_TOTAL_ACTIVE_MINUTE
    ) {
        this.minute = minute
        validate()
    }

    private constructor(parcel: Parcel) : super(parcel) {
        minute = parcel.readInt()
        validate()
    }

    @Throws(IllegalArgumentException::class)
    fun validate() {
        // Both bounds are inclusive. A negative minute such as -1 fails, and the message names the
        // value.
        require(minute in MINIMUM_MINUTE..MAXIMUM_MINUTE) {
            "minute($minute) is out of range [$MINIMUM_MINUTE, $MAXIMUM_MINUTE]."
        }
    }

    override fun valueDescription(): Int {
        return minute
    }

    override fun getDataContent(): ByteArray {
        // Stored as one 16-bit little-endian short. For example, 90 minutes (0x005A) becomes the
        // bytes 5A 00.
        return ByteBuffer.allocate(2)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putShort(minute.toShort())
            .array()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Follows the base class's data, in the order the parcel constructor reads it.
        parcel?.writeInt(minute)
    }

    override fun hashCode(): Int {
        // The minute itself serves as the hash, which agrees with equals comparing only minute.
        return minute
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as DailyTotalActiveMinuteConfig

        if (minute != other.minute) return false

        return true
    }

    companion object CREATOR : Parcelable.Creator<DailyTotalActiveMinuteConfig> {
        @Keep
        const val MINIMUM_MINUTE = 0

        /**
         * The same MinuteLimit bound that DailySleepConfig uses, read when the companion is
         * initialised.
         */
        val MAXIMUM_MINUTE = MinuteLimit.MAX_VALUE.toIntValue()

        override fun createFromParcel(parcel: Parcel) = DailyTotalActiveMinuteConfig(parcel)

        override fun newArray(size: Int) = arrayOfNulls<DailyTotalActiveMinuteConfig>(size)

        @Throws(IllegalArgumentException::class)
        fun decode(rawData: ByteArray): DailyTotalActiveMinuteConfig {
            // Exactly 2 bytes are required. The short at offset 0 is widened with toUnsignedInt
            // and then validated by the constructor.
            require(rawData.size == 2) { "Invalid data size: ${rawData.size}, require: 2" }
            val buffer: ByteBuffer = ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN)
            val minute: Int = buffer.getShort(0).toUnsignedInt()
            return DailyTotalActiveMinuteConfig(minute)
        }
    }
}
