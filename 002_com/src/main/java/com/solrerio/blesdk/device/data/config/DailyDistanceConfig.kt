/*
 * Holds a daily distance in centimetres as a device config item, validated against
 * [MINIMUM_CENTIMETER, MAXIMUM_CENTIMETER] whenever it is constructed. fromRawData decodes a
 * four-byte little-endian device payload and getDataContent rebuilds it. writeToParcel and the
 * Parcel constructor carry the value as a Long after the parent DeviceConfigItem's own fields.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.ByteUtils
import com.solrerio.blesdk.obfuscated.ConfigConstants
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DailyDistanceConfig : DeviceConfigItem {

    val centimeter: Long

    constructor(centimeter: Long) : super(DeviceConfigKey.DAILY_DISTANCE) {
        this.centimeter = centimeter
        // Called last because it depends on centimeter being set; out-of-range values throw
        // IllegalArgumentException.
        validate()
    }

    constructor(parcel: Parcel) : super(parcel) {
        centimeter = parcel.readLong()
        validate()
    }

    fun validate() {
        require(centimeter <= MAXIMUM_CENTIMETER && centimeter >= MINIMUM_CENTIMETER) {
            "centimeter($centimeter) is out of range [$MINIMUM_CENTIMETER, $MAXIMUM_CENTIMETER]."
        }
    }

    override fun getDataContent(): ByteArray {
        // 1.5 km is 150000 cm, or 0x249F0, which is written as 0xF0, 0x49, 0x02, 0x00.
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(centimeter.toInt()).array()
    }

    override fun valueDescription(): Long = centimeter

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeLong(centimeter)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as DailyDistanceConfig

        if (centimeter != other.centimeter) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses only centimeter, consistent with equals comparing only the class and this field.
        return centimeter.hashCode()
    }

    // Parcelable creator that also decodes the raw device payload.
    companion object CREATOR : Parcelable.Creator<DailyDistanceConfig> {
        @Keep
        const val MINIMUM_CENTIMETER = 0
        val MAXIMUM_CENTIMETER = ByteUtils.toNumber(ConfigConstants.INSTANCE)

        fun fromRawData(rawData: ByteArray): DailyDistanceConfig {
            return if (rawData.size == 4) {
                DailyDistanceConfig(
                        ByteUtils.toUnsigned(ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN).getInt(0))
                )
            } else {
                throw IllegalArgumentException(
                        "Invalid data size: ${rawData.size}, " +
                                "require: 4")
            }
        }

        override fun createFromParcel(parcel: Parcel): DailyDistanceConfig = DailyDistanceConfig(parcel)

        override fun newArray(size: Int): Array<DailyDistanceConfig?> = arrayOfNulls(size)
    }
}
