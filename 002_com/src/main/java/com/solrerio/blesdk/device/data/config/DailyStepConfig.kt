/*
 * Wraps one step count under the DAILY_STEP key and moves it between a 4-byte little-endian device
 * payload, a long in a parcel and a bare Long description. The public constructor,
 * createFromParcel and decode all end in validate, so an out-of-range step makes construction
 * throw IllegalArgumentException.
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

class DailyStepConfig : DeviceConfigItem {

    val step: Long

    @Throws(IllegalArgumentException::class)
    constructor(step: Long) : super(
        DeviceConfigKey.DAILY_STEP
    ) {
        this.step = step
        // validate runs last so it sees the assigned value.
        validate()
    }

    private constructor(parcel: Parcel) : super(parcel) {
        step = parcel.readLong()
        validate()
    }

    @Throws(IllegalArgumentException::class)
    fun validate() {
        // MINIMUM_STEP is an Int and MAXIMUM_STEP a Long, so this is a LongRange with both ends
        // inclusive. A negative step fails here.
        require(step in MINIMUM_STEP..MAXIMUM_STEP) {
            "step($step) is out of range [$MINIMUM_STEP, $MAXIMUM_STEP]."
        }
    }

    override fun valueDescription(): Long {
        return step
    }

    override fun getDataContent(): ByteArray {
        // Writes the step as one little-endian 32-bit int. For example, 10000 (0x2710) becomes the
        // bytes 10 27 00 00.
        return ByteBuffer.allocate(4)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(step.toInt())
            .array()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written after the base class's part, in the order the parcel constructor reads it.
        parcel?.writeLong(step)
    }

    override fun hashCode(): Int {
        return step.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so a DailyStepGoalConfig holding the same step is not
        // equal to this object.
        if (other == null || javaClass != other.javaClass) return false

        other as DailyStepConfig

        if (step != other.step) return false

        return true
    }

    companion object CREATOR : Parcelable.Creator<DailyStepConfig> {
        @Keep
        const val MINIMUM_STEP = 0

        val MAXIMUM_STEP = ConfigConstants.UINT32_MAX_VALUE.toLongValue()

        override fun createFromParcel(parcel: Parcel) = DailyStepConfig(parcel)

        override fun newArray(size: Int) = arrayOfNulls<DailyStepConfig>(size)

        @Throws(IllegalArgumentException::class)
        fun decode(rawData: ByteArray): DailyStepConfig {
            // Only a 4-byte payload is accepted. The int at offset 0 goes through toUnsignedLong
            // and then through the validating constructor.
            require(rawData.size == 4) { "Invalid data size: ${rawData.size}, require: 4" }
            val buffer: ByteBuffer = ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN)
            val step: Long = buffer.getInt(0).toUnsignedLong()
            return DailyStepConfig(step)
        }
    }
}
