/*
 * Carries a daily step goal under the DAILY_STEP_GOAL key. It uses one 32-bit little-endian value
 * on the wire, one long in a parcel and a bare Long as its description. Public construction,
 * parcel restore and decode all finish in validate, so no instance is built with a goal outside
 * MINIMUM_STEP..MAXIMUM_STEP. Its equals accepts only this exact class, so it never matches a
 * DailyStepConfig with the same number.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.ConfigConstants
import com.solrerio.blesdk.obfuscated.toLongValue
import com.solrerio.blesdk.obfuscated.toUnsignedLong
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DailyStepGoalConfig : DeviceConfigItem {
    /**
     * The goal value, range-checked by validate against MINIMUM_STEP..MAXIMUM_STEP.
     */
    val step: Long

    @Throws(IllegalArgumentException::class)
    constructor(step: Long) : super(
        DeviceConfigKey.DAILY_STEP_GOAL
    ) {
        this.step = step
        validate()
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // super(parcel) reads the base fields before this long, mirroring the order in
        // writeToParcel.
        step = parcel.readLong()
        validate()
    }

    @Throws(IllegalArgumentException::class)
    fun validate() {
        require(step in MINIMUM_STEP..MAXIMUM_STEP) {
            "step($step) is out of range [$MINIMUM_STEP, $MAXIMUM_STEP]."
        }
    }

    /**
     * Returns the raw number rather than a JSON object, unlike DailySleepConfig.
     */
    override fun valueDescription(): Long {
        return step
    }

    override fun getDataContent(): ByteArray {
        // For a goal of 8000 (0x1F40), the payload is 40 1F 00 00.
        return ByteBuffer.allocate(4)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(step.toInt())
            .array()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeLong(step)
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the high and low 32 bits together. It agrees with equals, which
        // compares only step.
        return step.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as DailyStepGoalConfig

        if (step != other.step) return false
        return true
    }

    companion object CREATOR : Parcelable.Creator<DailyStepGoalConfig> {
        @Keep
        const val MINIMUM_STEP = 0

        val MAXIMUM_STEP = ConfigConstants.UINT32_MAX_VALUE.toLongValue()

        override fun createFromParcel(parcel: Parcel) = DailyStepGoalConfig(parcel)

        override fun newArray(size: Int) = arrayOfNulls<DailyStepGoalConfig>(size)

        @Throws(IllegalArgumentException::class)
        fun decode(rawData: ByteArray): DailyStepGoalConfig {
            // Any size other than 4 throws before the buffer is read. Otherwise the value passes
            // through toUnsignedLong and the validating constructor, so decode can also throw from
            // validate.
            require(rawData.size == 4) { "Invalid data size: ${rawData.size}, require: 4" }
            val buffer: ByteBuffer = ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN)
            val step: Long = buffer.getInt(0).toUnsignedLong()
            return DailyStepGoalConfig(step)
        }
    }
}
