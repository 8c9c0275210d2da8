/*
 * Holds a daily calorie count as a device config item, kept in [MINIMUM_CALORIE, MAXIMUM_CALORIE]
 * by validate, which both constructors call. The value is stored as a Long and written as a Long
 * into a Parcel after the parent's state. It is exchanged with the device as a four-byte
 * little-endian payload, which fromRawData decodes and getDataContent produces.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.ByteUtils
import com.solrerio.blesdk.obfuscated.ConfigConstants
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DailyCalorieConfig : DeviceConfigItem {

    val calorie: Long

    constructor(calorie: Long) : super(DeviceConfigKey.DAILY_CALORIE) {
        this.calorie = calorie
        // Runs after assignment because it reads calorie; an out-of-range value throws
        // IllegalArgumentException.
        validate()
    }

    constructor(parcel: Parcel) : super(parcel) {
        calorie = parcel.readLong()
        validate()
    }

    fun validate() {
        require(calorie <= MAXIMUM_CALORIE && calorie >= MINIMUM_CALORIE) {
            "calorie($calorie) is out of range [$MINIMUM_CALORIE, $MAXIMUM_CALORIE]."
        }
    }

    override fun getDataContent(): ByteArray {
        // calorie is narrowed to Int before writing, so 1000 (0x3E8) becomes the bytes 0xE8, 0x03,
        // 0x00, 0x00.
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(calorie.toInt()).array()
    }

    override fun valueDescription(): Long = calorie

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeLong(calorie)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as DailyCalorieConfig

        if (calorie != other.calorie) return false

        return true
    }

    override fun hashCode(): Int {
        return calorie.hashCode()
    }

    // Parcelable creator that also decodes the raw device payload.
    companion object CREATOR : Parcelable.Creator<DailyCalorieConfig> {
        @Keep
        const val MINIMUM_CALORIE = 0
        val MAXIMUM_CALORIE = ByteUtils.toNumber(ConfigConstants.INSTANCE)

        fun fromRawData(rawData: ByteArray): DailyCalorieConfig {
            return if (rawData.size == 4) {
                // getInt reads the four bytes as a signed Int, and ByteUtils.toUnsigned turns it
                // into the Long the constructor takes, so 0xE8, 0x03, 0x00, 0x00 yields 1000.
                DailyCalorieConfig(
                        ByteUtils.toUnsigned(ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN).getInt(0))
                )
            } else {
                throw IllegalArgumentException(
                        "Invalid data size: ${rawData.size}, " +
                                "require: 4")
            }
        }

        override fun createFromParcel(parcel: Parcel): DailyCalorieConfig = DailyCalorieConfig(parcel)

        override fun newArray(size: Int): Array<DailyCalorieConfig?> = arrayOfNulls(size)
    }
}
