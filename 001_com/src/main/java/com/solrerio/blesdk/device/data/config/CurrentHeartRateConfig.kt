/*
 * Carries a single current heart-rate value as a device config item under
 * DeviceConfigKey.CURRENT_HEART_RATE. Although the field is a Short, both the device payload and
 * the parcel carry it as one byte, so getDataContent and writeToParcel narrow it with toByte and
 * the decoding paths widen it back with toUnsignedShort. Unlike the other items here, no range
 * check runs on construction. valueDescription names the field by a JSONKey constant.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.toUnsignedShort
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONException
import org.json.JSONObject

class CurrentHeartRateConfig : DeviceConfigItem {
    val currentHeartRate: Short

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as CurrentHeartRateConfig
        return if (currentHeartRate != that.currentHeartRate) {
            false
        } else true
    }

    override fun getDataContent(): ByteArray {
        // toByte keeps only the low 8 bits, so a rate of 300 is sent as 44; only values from 0 to
        // 255 keep their full value.
        return ByteBuffer.allocate(1)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(currentHeartRate.toByte())
            .array()
    }

    override fun hashCode(): Int {
        // Mixes in the base class's hashCode before adding the rate; with a rate of 72 the result
        // is 31 times that base hash plus 72.
        var result = super.hashCode()
        result = 31 * result + currentHeartRate
        return result
    }

    override fun valueDescription(): JSONObject {
        return JSONObject().apply {
            val jsonObject = this
            try {
                jsonObject.putJsonKey(JSONKey.CURRENT_HEART_RATE, currentHeartRate)
            } catch (e: JSONException) {
                SdkLogger.logException(e)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeByte(currentHeartRate.toByte())
    }

    /**
     * Reads back the single byte writeToParcel wrote after the base class's data.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        currentHeartRate = parcel.readByte().toUnsignedShort()
    }

    constructor(currentHeartRate: Short) : super(DeviceConfigKey.CURRENT_HEART_RATE) {
        this.currentHeartRate = currentHeartRate
    }

    class Creator : Parcelable.Creator<CurrentHeartRateConfig> {
        override fun createFromParcel(parcel: Parcel): CurrentHeartRateConfig {
            return CurrentHeartRateConfig(parcel)
        }

        fun createArray(size: Int): Array<CurrentHeartRateConfig?> {
            return arrayOfNulls(size)
        }

        override fun newArray(size: Int): Array<CurrentHeartRateConfig?> {
            return createArray(size)
        }

        @Throws(IllegalArgumentException::class)
        fun fromByteArray(rawData: ByteArray): CurrentHeartRateConfig {
            // Exactly one byte is accepted, and no range validation follows the decoding.
            if (rawData.size != 1) {
                throw IllegalArgumentException("Invalid data size: ${rawData.size}, require: 1")
            }
            return CurrentHeartRateConfig(
                ByteBuffer.wrap(rawData)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .get(0)
                    .toUnsignedShort()
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
