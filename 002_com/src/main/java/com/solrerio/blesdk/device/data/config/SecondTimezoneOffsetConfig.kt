/*
 * Holds the offset of a second timezone in minutes under the SECOND_TIMEZONE_OFFSET key, stored as
 * a signed Short. validate runs at the end of both constructors and accepts only
 * DISABLE_TIMEZONE_OFFSET_IN_MINUTE (1024) or a value from -720 to 720. On the wire the value is
 * two little-endian bytes, written by getDataContent and read back by the creator's fromRawData.
 * In a Parcel it follows the base class's data as an int.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.obfuscated.toUnsignedInt
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONException
import org.json.JSONObject

/**
 * @property secondTimezoneOffsetInMinute The second timezone offset value in minute. It must be
 * [DISABLE_TIMEZONE_OFFSET_IN_MINUTE] or in range [-720, 720].
 */
class SecondTimezoneOffsetConfig : DeviceConfigItem {

    val secondTimezoneOffsetInMinute: Short

    /**
     * @param secondTimezoneOffsetInMinute the timezone offset of second timezone in minute.
     */
    constructor(secondTimezoneOffsetInMinute: Short) : super(DeviceConfigKey.SECOND_TIMEZONE_OFFSET) {
        this.secondTimezoneOffsetInMinute = secondTimezoneOffsetInMinute
        validate()
    }

    @Suppress("DEPRECATION")
    constructor(parcel: Parcel) : super(parcel) {
        // toShort keeps only the low 16 bits of the stored int, so the sign of a negative offset
        // comes from bit 15 of that int.
        secondTimezoneOffsetInMinute = parcel.readInt().toShort()
        validate()
    }

    /**
     * For example, -300 minutes is 0xFED4 and goes out as D4 FE, and the value 1024 goes out as 00
     * 04.
     */
    override fun getDataContent(): ByteArray {
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
            .putShort(secondTimezoneOffsetInMinute)
            .array()
    }

    fun validate() {
        // This check comes first because 1024 lies outside [-720, 720] and the range test below
        // would otherwise reject it.
        if (secondTimezoneOffsetInMinute == DISABLE_TIMEZONE_OFFSET_IN_MINUTE) {
            return
        }
        if (secondTimezoneOffsetInMinute !in MINIMUM_TIMEZONE_OFFSET_IN_MINUTE..MAXIMUM_TIMEZONE_OFFSET_IN_MINUTE) {
            throw IllegalArgumentException(
                "secondTimezoneOffsetInMinute ($secondTimezoneOffsetInMinute) " +
                        " must be equal to $DISABLE_TIMEZONE_OFFSET_IN_MINUTE " +
                        " or in range " +
                        "[$MINIMUM_TIMEZONE_OFFSET_IN_MINUTE, $MAXIMUM_TIMEZONE_OFFSET_IN_MINUTE]."
            )
        }
    }

    override fun valueDescription(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put(JSONKey.TIMEZONE_OFFSET_IN_MINUTE, secondTimezoneOffsetInMinute)
        } catch (e: JSONException) {
            SdkLogger.error(e)
        }
        return jsonObject
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SecondTimezoneOffsetConfig

        if (secondTimezoneOffsetInMinute != other.secondTimezoneOffsetInMinute) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // The Short widens to Int, so a negative offset adds a negative term to the hash.
        result = 31 * result + secondTimezoneOffsetInMinute
        return result
    }

    @Suppress("DEPRECATION")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeInt(secondTimezoneOffsetInMinute.toUnsignedInt())
    }

    class SecondTimezoneOffsetConfigCreator : Parcelable.Creator<SecondTimezoneOffsetConfig> {
        override fun createFromParcel(parcel: Parcel): SecondTimezoneOffsetConfig {
            return SecondTimezoneOffsetConfig(parcel)
        }

        override fun newArray(size: Int): Array<SecondTimezoneOffsetConfig?> {
            return arrayOfNulls(size)
        }

        fun fromRawData(rawData: ByteArray): SecondTimezoneOffsetConfig {
            return if (rawData.size == 2) {
                val byteBuffer = ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN)
                // Reads from absolute index 0 with the same little-endian order that
                // getDataContent uses, so D4 FE gives -300. The constructor then validates the
                // value, so bytes such as 00 08 (2048) throw.
                SecondTimezoneOffsetConfig(byteBuffer.getShort(0))
            } else {
                throw IllegalArgumentException("Invalid data size: ${rawData.size}, " +
                        "require: 2")
            }
        }
    }

    companion object {
        @Keep
        const val DISABLE_TIMEZONE_OFFSET_IN_MINUTE: Short = 1024

        @Keep
        const val MINIMUM_TIMEZONE_OFFSET_IN_MINUTE: Short = -720

        @Keep
        const val MAXIMUM_TIMEZONE_OFFSET_IN_MINUTE: Short = 720

        @JvmField
        val CREATOR = SecondTimezoneOffsetConfigCreator()
    }
}
