/*
 * Holds a daily distance in centimeters as a device config item under the DAILY_DISTANCE key. It
 * moves the value between a Long, a four-byte little-endian payload and a Parcel. Every
 * construction route ends in validate, so a distance outside the inclusive range throws
 * IllegalArgumentException. fromData decodes exactly what getDataContent encodes, and the parcel
 * adds the Long after the superclass fields.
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
 * Daily Distance
 * Unit: Centimeter
 * Example:
 * * New individual creation
 * `DailyDistanceConfig(200_000) // 2 kms`
 *
 * </p>
 * @property centimeter: Distance in range [0, ***MAXIMUM_CENTIMETER***]
 */
class DailyDistanceConfig : DeviceConfigItem {
    val centimeter: Long

    @Throws(IllegalArgumentException::class)
    constructor(centimeter: Long) : super(DeviceConfigKey.DAILY_DISTANCE) {
        this.centimeter = centimeter
        validate()
    }

    override fun valueDescription(): Long = centimeter

    /**
     * Narrowing keeps the low 32 bits in little-endian order; for example 200_000 centimeters (2
     * km) gives 40 0D 03 00.
     */
    override fun getDataContent(): ByteArray =
        ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(centimeter.toInt()).array()

    @Throws(IllegalArgumentException::class)
    private fun validate() {
        // MAXIMUM_CENTIMETER comes from Int.maxUnsignedValue(), which bounds the value to what the
        // four-byte payload holds.
        require(centimeter in MINIMUM_CENTIMETER..MAXIMUM_CENTIMETER) { "centimeter($centimeter) is out of range [$MINIMUM_CENTIMETER, $MAXIMUM_CENTIMETER]." }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DailyDistanceConfig

        if (centimeter != other.centimeter)
            return false

        return true
    }

    /**
     * Hashes centimeter only, the same field equals compares after the class check.
     */
    override fun hashCode(): Int {
        return centimeter.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<DailyDistanceConfig> {
        @Keep
        const val MINIMUM_CENTIMETER = 0
        private val MAXIMUM_CENTIMETER = Int.maxUnsignedValue()

        override fun createFromParcel(parcel: Parcel): DailyDistanceConfig {
            return DailyDistanceConfig(parcel)
        }

        override fun newArray(size: Int): Array<DailyDistanceConfig?> {
            return arrayOfNulls(size)
        }

        @Throws(IllegalArgumentException::class)
        fun fromData(rawData: ByteArray): DailyDistanceConfig {
            // The payload must be exactly four bytes; any other size throws before decoding.
            return require(rawData.size == 4) {
                "Invalid data size: ${rawData.size}, require: 4"
            }.let {
                // Widens the little-endian Int with toUnsignedLong, then builds through the public
                // constructor so the range is checked; for example 40 0D 03 00 gives 200_000.
                ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN).getInt(0).toUnsignedLong().run { DailyDistanceConfig(this) }
            }
        }
    }

    /**
     * Must stay in step with writeToParcel: superclass fields, then centimeter as a Long, then
     * validate.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        centimeter = parcel.readLong()
        validate()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeLong(centimeter)
    }
}
