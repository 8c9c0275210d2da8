/*
 * Holds a daily active-minute goal as a device config item under the DAILY_ACTIVE_MINUTE_GOAL key.
 * It moves the value between three forms: a constructor argument, a two-byte little-endian payload
 * and a Parcel. Every way of building an instance ends in validate, whether through the public
 * constructor, fromData or the parcel constructor. So an out-of-range minute throws
 * IllegalArgumentException instead of yielding an object.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.maxUnsignedValue
import com.solrerio.blesdk.obfuscated.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * <p>
 * Daily Active Minute Goal
 * Example:
 * * New individual creation
 * `DailyActiveMinuteGoalConfig(240)` // 240 minute
 *
 * </p>
 * @property minute: Active minute in range [0, ***MAXIMUM_MINUTE***]
 */
class DailyActiveMinuteGoalConfig : DeviceConfigItem {
    val minute: Int

    @Throws(IllegalArgumentException::class)
    constructor(minute: Int) : super(DeviceConfigKey.DAILY_ACTIVE_MINUTE_GOAL) {
        this.minute = minute
        validate()
    }

    override fun valueDescription(): Int = minute

    /**
     * toShort keeps the low 16 bits, written low byte first; for example 240 gives F0 00 and 300
     * gives 2C 01.
     */
    override fun getDataContent(): ByteArray =
        ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(minute.toShort()).array()

    @Throws(IllegalArgumentException::class)
    private fun validate() {
        // Both bounds are inclusive, and the upper one comes from Short.maxUnsignedValue() to
        // match the two-byte payload.
        require(minute in MINIMUM_MINUTE..MAXIMUM_MINUTE) { "minute($minute) is out of range [$MINIMUM_MINUTE, $MAXIMUM_MINUTE]." }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DailyActiveMinuteGoalConfig

        if (minute != other.minute)
            return false

        return true
    }

    /**
     * equals compares only the class and minute, so hashing minute alone keeps the two consistent.
     */
    override fun hashCode(): Int {
        return minute
    }

    companion object CREATOR : Parcelable.Creator<DailyActiveMinuteGoalConfig> {
        @Keep
        const val MINIMUM_MINUTE = 0
        private val MAXIMUM_MINUTE = Short.maxUnsignedValue()

        override fun createFromParcel(parcel: Parcel): DailyActiveMinuteGoalConfig {
            return DailyActiveMinuteGoalConfig(parcel)
        }

        override fun newArray(size: Int): Array<DailyActiveMinuteGoalConfig?> {
            return arrayOfNulls(size)
        }

        @Throws(IllegalArgumentException::class)
        fun fromData(rawData: ByteArray): DailyActiveMinuteGoalConfig {
            // Any payload that is not exactly two bytes is rejected before decoding; require
            // returns Unit, so let only chains the decode.
            return require(rawData.size == 2) {
                "Invalid data size: ${rawData.size}, require: 2"
            }.let {
                // Decoding goes through the public constructor so the range check still applies;
                // for example bytes 2C 01 decode to 300.
                ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN).getShort(0).toUnsignedInt().run { DailyActiveMinuteGoalConfig(this) }
            }
        }
    }

    /**
     * Reads in the same order writeToParcel writes: superclass fields first, then minute as an
     * Int.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        minute = parcel.readInt()
        validate()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeInt(minute)
    }
}
