/*
 * Holds one heart-rate reading as a device config item and converts it between a one-byte device
 * payload, an Android Parcel and a JSON description. fromRawData decodes a received byte,
 * getDataContent encodes it for sending, and the Parcel constructor and writeToParcel carry it
 * between processes, with the parent DeviceConfigItem state always written and read first.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.obfuscated.ByteUtils
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONException
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

class CurrentHeartRateConfig : DeviceConfigItem {

    val currentHeartRate: Short

    constructor(currentHeartRate: Short) : super(DeviceConfigKey.CURRENT_HEART_RATE) {
        this.currentHeartRate = currentHeartRate
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Read after super(parcel) so it matches the position writeToParcel used;
        // ByteUtils.toUnsigned widens the byte to a Short.
        currentHeartRate = ByteUtils.toUnsigned(parcel.readByte())
    }

    /**
     * toByte keeps only the low 8 bits, so a reading of 72 is sent as the single byte 0x48; byte
     * order has no effect on a one-byte buffer.
     */
    override fun getDataContent(): ByteArray = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN)
            .put(currentHeartRate.toByte())
            .array()

    override fun valueDescription(): JSONObject = JSONObject().apply {
        try {
            // A JSONException is logged and the object is still returned, so callers never see the
            // exception.
            JsonUtils.put(this, JSONKey.CURRENT_HEART_RATE, currentHeartRate)
        } catch (ex: JSONException) {
            SdkLogger.logException(ex)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeByte(currentHeartRate.toByte())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as CurrentHeartRateConfig

        // Only the class and the reading are compared; state held by the parent is not checked
        // here.
        if (currentHeartRate != other.currentHeartRate) return false

        return true
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31 + currentHeartRate
    }

    // Parcelable creator that also decodes the raw device payload.
    companion object CREATOR : Parcelable.Creator<CurrentHeartRateConfig> {
        fun fromRawData(rawData: ByteArray): CurrentHeartRateConfig {
            // A payload of any other length, including an empty one, throws
            // IllegalArgumentException.
            return if (rawData.size == 1) {
                CurrentHeartRateConfig(
                        ByteUtils.toUnsigned(ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN).get(0))
                )
            } else {
                throw IllegalArgumentException(
                        "Invalid data size: ${rawData.size}, " +
                                "require: 1")
            }
        }

        override fun createFromParcel(parcel: Parcel): CurrentHeartRateConfig = CurrentHeartRateConfig(parcel)

        override fun newArray(size: Int): Array<CurrentHeartRateConfig?> = arrayOfNulls(size)
    }
}
