/*
 * Holds a daily calorie goal as a device config item under the DAILY_CALORIE_GOAL key. It uses the
 * same layout as the daily calorie value: a Long checked by validate in both constructors, a
 * four-byte little-endian device payload, and a Long in the Parcel after the parent's state.
 * MAXIMUM_CALORIE comes from the same ConfigConstants.INSTANCE as in DailyCalorieConfig, so the
 * two share one upper bound.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.ByteUtils
import com.solrerio.blesdk.obfuscated.ConfigConstants
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DailyCalorieGoalConfig : DeviceConfigItem {

    val calorie: Long

    constructor(calorie: Long) : super(DeviceConfigKey.DAILY_CALORIE_GOAL) {
        this.calorie = calorie
        validate()
    }

    constructor(parcel: Parcel) : super(parcel) {
        calorie = parcel.readLong()
        // Validating here means a Parcel carrying an out-of-range goal fails with
        // IllegalArgumentException while it is being unparcelled.
        validate()
    }

    fun validate() {
        require(calorie <= MAXIMUM_CALORIE && calorie >= MINIMUM_CALORIE) {
            "calorie($calorie) is out of range [$MINIMUM_CALORIE, $MAXIMUM_CALORIE]."
        }
    }

    override fun getDataContent(): ByteArray {
        // A goal of 2500 (0x9C4) is sent as 0xC4, 0x09, 0x00, 0x00; only the low 32 bits of the
        // Long are written.
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(calorie.toInt()).array()
    }

    override fun valueDescription(): Long = calorie

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written after super.writeToParcel to mirror the read order in the Parcel constructor.
        parcel?.writeLong(calorie)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as DailyCalorieGoalConfig

        if (calorie != other.calorie) return false

        return true
    }

    override fun hashCode(): Int {
        return calorie.hashCode()
    }

    // Parcelable creator that also decodes the raw device payload.
    companion object CREATOR : Parcelable.Creator<DailyCalorieGoalConfig> {
        @Keep
        const val MINIMUM_CALORIE = 0
        val MAXIMUM_CALORIE = ByteUtils.toNumber(ConfigConstants.INSTANCE)

        fun fromRawData(rawData: ByteArray): DailyCalorieGoalConfig {
            // Exactly four bytes are required; other lengths, empty included, throw before any
            // decoding.
            return if (rawData.size == 4) {
                DailyCalorieGoalConfig(
                        ByteUtils.toUnsigned(ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN).getInt(0))
                )
            } else {
                throw IllegalArgumentException(
                        "Invalid data size: ${rawData.size}, " +
                                "require: 4")
            }
        }

        override fun createFromParcel(parcel: Parcel): DailyCalorieGoalConfig = DailyCalorieGoalConfig(parcel)

        override fun newArray(size: Int): Array<DailyCalorieGoalConfig?> = arrayOfNulls(size)
    }
}
