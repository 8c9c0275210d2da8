/*
 * Represents a battery reading, a voltage and a charge percentage, as a device config item under
 * DeviceConfigKey.BATTERY, and converts it between three forms: a 3-byte little-endian payload for
 * the device, an Android Parcel, and a JSON description for logs. Both constructors end in
 * validate, so every instance, whether built directly, unparcelled or decoded through
 * Creator.fromByteArray, holds values inside the companion's inclusive ranges. The parcel layout
 * written by writeToParcel must match, field for field and in order, what the private constructor
 * reads after the base class's own data.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONException
import org.json.JSONObject

class BatteryConfig : DeviceConfigItem {
    val voltage: Short

    //range = [0, 100]
    val percentage: Byte

    /**
     * Reads the fields in the exact order writeToParcel wrote them; the voltage travels as an Int
     * and readInt().toShort() keeps only its low 16 bits.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        voltage = parcel.readInt().toShort()
        percentage = parcel.readByte()
        validate()
    }

    constructor(voltage: Short, percentage: Byte) : super(DeviceConfigKey.BATTERY) {
        this.voltage = voltage
        this.percentage = percentage
        validate()
    }

    private fun validate() {
        // Both checks are inclusive; a voltage decoded from the wire bytes FF FF becomes the Short
        // -1 and is rejected here with IllegalArgumentException.
        require(!(voltage < MINIMUM_VOLTAGE || voltage > MAXIMUM_VOLTAGE)) {
            "voltage($voltage) is out of range [$MINIMUM_VOLTAGE, $MAXIMUM_VOLTAGE]."
        }
        require(!(percentage < MINIMUM_PERCENTAGE || percentage > MAXIMUM_PERCENTAGE)) {
            "percentage($percentage) is out of range [$MINIMUM_PERCENTAGE, $MAXIMUM_PERCENTAGE]."
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as BatteryConfig
        if (voltage != that.voltage) {
            return false
        }
        return if (percentage != that.percentage) {
            false
        } else true
    }

    override fun getDataContent(): ByteArray {
        // Layout is bytes 0-1 voltage, byte 2 percentage; a voltage of 3700 with 80 percent
        // encodes as 74 0E 50.
        return ByteBuffer.allocate(3)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putShort(voltage)
            .put(percentage)
            .array()
    }

    override fun hashCode(): Int {
        var result = voltage.toInt()
        result = 31 * result + percentage
        return result
    }

    override fun valueDescription(): JSONObject {
        return JSONObject().apply {
            try {
                put("voltage", voltage)
                put("percentage", percentage)
            } catch (e: JSONException) {
                SdkLogger.logException(e)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeInt(voltage.toUnsignedInt())
        parcel?.writeByte(percentage)
    }

    class Creator : Parcelable.Creator<BatteryConfig> {
        override fun createFromParcel(parcel: Parcel): BatteryConfig {
            return BatteryConfig(parcel)
        }

        fun createArray(size: Int): Array<BatteryConfig?> {
            return arrayOfNulls(size)
        }

        override fun newArray(size: Int): Array<BatteryConfig?> {
            return createArray(size)
        }

        @Throws(IllegalArgumentException::class)
        fun fromByteArray(rawData: ByteArray): BatteryConfig {
            require(rawData.size == 3) { "Invalid data size: ${rawData.size}, require: 3" }
            val byteBuffer = ByteBuffer.wrap(rawData)
                .order(ByteOrder.LITTLE_ENDIAN)
            // Absolute gets ignore the buffer position, and the constructor then validates, so a
            // payload of the right size but out-of-range values still throws.
            return BatteryConfig(byteBuffer.getShort(0), byteBuffer.get(2))
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()

        @Keep
        const val MINIMUM_VOLTAGE = 0

        @Keep
        const val MAXIMUM_VOLTAGE = 4400

        @Keep
        const val MINIMUM_PERCENTAGE = 0

        @Keep
        const val MAXIMUM_PERCENTAGE = 100
    }
}
