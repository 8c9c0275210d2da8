/*
 * Holds a daily active-minute goal as a device config item, checked against the range
 * [MINIMUM_MINUTE, MAXIMUM_MINUTE] whenever an instance is built. The value travels to and from
 * the device as a two-byte little-endian payload, and in a Parcel as an Int after the parent's
 * state; both constructors call validate, so out-of-range input from either path throws.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.ByteUtils
import com.solrerio.blesdk.obfuscated.MinuteLimit
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DailyActiveMinuteGoalConfig : DeviceConfigItem {

    val minute: Int

    constructor(minute: Int) : super(DeviceConfigKey.DAILY_ACTIVE_MINUTE_GOAL) {
        this.minute = minute
        // validate must run after the field is set because it reads minute; a failure throws
        // IllegalArgumentException from require.
        validate()
    }

    constructor(parcel: Parcel) : super(parcel) {
        minute = parcel.readInt()
        validate()
    }

    fun validate() {
        require(minute <= MAXIMUM_MINUTE && minute >= MINIMUM_MINUTE) {
            "minute($minute) is out of range [$MINIMUM_MINUTE, $MAXIMUM_MINUTE]."
        }
    }

    override fun getDataContent(): ByteArray {
        // Little-endian, so a goal of 300 minutes (0x012C) is sent as the bytes 0x2C, 0x01.
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(minute.toShort()).array()
    }

    override fun valueDescription(): Int = minute

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeInt(minute)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as DailyActiveMinuteGoalConfig

        if (minute != other.minute) return false

        return true
    }

    override fun hashCode(): Int {
        // Only minute feeds the hash, matching equals, which compares nothing else besides the
        // class.
        return minute
    }

    // Parcelable creator that also decodes the raw device payload.
    companion object CREATOR : Parcelable.Creator<DailyActiveMinuteGoalConfig> {
        @Keep
        const val MINIMUM_MINUTE = 0
        val MAXIMUM_MINUTE = ByteUtils.toNumber(MinuteLimit.INSTANCE)

        fun fromRawData(rawData: ByteArray): DailyActiveMinuteGoalConfig {
            return if (rawData.size == 2) {
                // The two bytes are read as a signed short and widened by ByteUtils.toUnsigned, so
                // 0x2C, 0x01 gives 300; the constructor then enforces MAXIMUM_MINUTE.
                DailyActiveMinuteGoalConfig(
                        ByteUtils.toUnsigned(ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN).getShort(0))
                )
            } else {
                throw IllegalArgumentException(
                        "Invalid data size: ${rawData.size}, " +
                                "require: 2")
            }
        }

        override fun createFromParcel(parcel: Parcel): DailyActiveMinuteGoalConfig = DailyActiveMinuteGoalConfig(parcel)

        override fun newArray(size: Int): Array<DailyActiveMinuteGoalConfig?> = arrayOfNulls(size)
    }
}
