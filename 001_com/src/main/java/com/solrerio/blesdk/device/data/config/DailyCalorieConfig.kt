/*
 * Holds a daily calorie value as a device config item under the DAILY_CALORIE key. It converts
 * between a Long, a four-byte little-endian payload and a Parcel. The public constructor, fromData
 * and the parcel constructor all finish in validate, so a value outside the inclusive range throws
 * IllegalArgumentException. getDataContent and fromData mirror each other over the wire form,
 * while the parcel form carries the full Long after the superclass fields.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.maxUnsignedValue
import com.solrerio.blesdk.obfuscated.toUnsignedLong
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * <p>
 * Daily Calorie
 * Example:
 * * New individual creation
 * `DailyCalorieConfig(2_000) //2_000 calorie`
 *
 * </p>
 * @property calorie: Calorie in range [0, ***MAXIMUM_CALORIE***]
 */
class DailyCalorieConfig : DeviceConfigItem {
    val calorie: Long

    @Throws(IllegalArgumentException::class)
    constructor(calorie: Long) : super(DeviceConfigKey.DAILY_CALORIE) {
        this.calorie = calorie
        validate()
    }

    override fun valueDescription(): Long = calorie

    /**
     * toInt keeps the low 32 bits, written low byte first; for example 2_000 gives D0 07 00 00.
     */
    override fun getDataContent(): ByteArray =
        ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(calorie.toInt()).array()

    @Throws(IllegalArgumentException::class)
    private fun validate() {
        // The upper bound comes from Int.maxUnsignedValue() to match the four-byte payload.
        require(calorie in MINIMUM_CALORIE..MAXIMUM_CALORIE) { "calorie($calorie) is out of range [$MINIMUM_CALORIE, $MAXIMUM_CALORIE]." }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DailyCalorieConfig

        if (calorie != other.calorie)
            return false

        return true
    }

    override fun hashCode(): Int {
        // equals looks only at the class and calorie, so the hash uses calorie alone.
        return calorie.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<DailyCalorieConfig> {
        @Keep
        const val MINIMUM_CALORIE = 0
        private val MAXIMUM_CALORIE = Int.maxUnsignedValue()

        override fun createFromParcel(parcel: Parcel): DailyCalorieConfig {
            return DailyCalorieConfig(parcel)
        }

        override fun newArray(size: Int): Array<DailyCalorieConfig?> {
            return arrayOfNulls(size)
        }

        @Throws(IllegalArgumentException::class)
        fun fromData(rawData: ByteArray): DailyCalorieConfig {
            // Payloads of any length other than four bytes fail here before any bytes are read.
            return require(rawData.size == 4) {
                "Invalid data size: ${rawData.size}, require: 4"
            }.let {
                // The Int is widened with toUnsignedLong and passed through the public constructor
                // so validate runs; for example D0 07 00 00 gives 2_000.
                ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN).getInt(0).toUnsignedLong().run { DailyCalorieConfig(this) }
            }
        }
    }

    /**
     * Must mirror writeToParcel: superclass fields, then a Long, then the range check again.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        calorie = parcel.readLong()
        validate()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeLong(calorie)
    }
}
