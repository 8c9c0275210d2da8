/*
 * Holds a battery reading, a voltage and a percentage, as a device config item under
 * DeviceConfigKey.BATTERY. It packs into a 3-byte little-endian payload, and
 * ParcelCreator.fromRawData parses that payload back. Both constructors call validate, so building
 * from raw bytes, a Parcel or plain values throws IllegalArgumentException for out-of-range
 * values. The Parcel layout must match writeToParcel: the superclass fields first, then voltage as
 * an int, then percentage as a byte.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.toUnsignedInt
import org.json.JSONException
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

class BatteryConfig : DeviceConfigItem {

  private constructor(parcel: Parcel) : super(parcel) {
    // The int is cut back to 16 bits; every voltage that passes validation (0..4400) survives the
    // round trip.
    this.voltage = parcel.readInt().toShort()
    this.percentage = parcel.readByte().toByte()
    this.validate()
  }

  @Throws(IllegalArgumentException::class)
  constructor(
    voltage: Short,
    percentage: Byte
  ) : super(DeviceConfigKey.BATTERY) {
    this.voltage = voltage
    this.percentage = percentage
    this.validate()
  }

  val voltage: Short
  val percentage: Byte

  /**
   * Layout: bytes 0-1 hold the voltage low byte first, and byte 2 holds the percentage; 3700 mV at
   * 80% gives 0x74 0x0E 0x50.
   */
  override val dataContent: ByteArray
    get() {
      return ByteBuffer.allocate(3)
        .order(ByteOrder.LITTLE_ENDIAN)
        .putShort(this.voltage)
        .put(this.percentage)
        .array()
    }

  @Throws(IllegalArgumentException::class)
  fun validate() {
    require(MINIMUM_VOLTAGE <= this.voltage && MAXIMUM_VOLTAGE >= this.voltage) {
      "voltage($voltage) is out of range [$MINIMUM_VOLTAGE, $MAXIMUM_VOLTAGE]."
    }
    // Percentage is a signed Byte, so raw bytes 0x80-0xFF read as negative and fail this check.
    require(MINIMUM_PERCENTAGE <= this.percentage && MAXIMUM_PERCENTAGE >= this.percentage) {
      "percentage($percentage) is out of range [$MINIMUM_PERCENTAGE, $MAXIMUM_PERCENTAGE]."
    }
  }

  override fun valueDescription(): JSONObject {
    val valueDescription = JSONObject()
    try {
      valueDescription
        .put("voltage", this.voltage)
        .put("percentage", this.percentage)
    } catch (e: JSONException) {
      SdkLogger.logException(e)
    }
    return valueDescription
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as BatteryConfig
    if (voltage != other.voltage) return false
    if (percentage != other.percentage) return false
    return true
  }

  override fun hashCode(): Int {
    var result = voltage.toInt()
    // Example: voltage 3700 and percentage 80 give 31*3700+80 = 114780.
    result = 31 * result + percentage.toInt()
    return result
  }

  companion object {
    @Keep const val MINIMUM_VOLTAGE = 0
    @Keep const val MAXIMUM_VOLTAGE = 4400
    @Keep const val MINIMUM_PERCENTAGE = 0
    @Keep const val MAXIMUM_PERCENTAGE = 100

    @JvmField
    val CREATOR = ParcelCreator()
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    super.writeToParcel(parcel, flags)
    parcel?.writeInt(this.voltage.toUnsignedInt())
    parcel?.writeByte(this.percentage)
  }

  class ParcelCreator : Parcelable.Creator<BatteryConfig> {

    @Throws(IllegalArgumentException::class)
    fun fromRawData(rawData: ByteArray): BatteryConfig {
      // Reads use absolute offsets that mirror dataContent, so the buffer position is never moved.
      require(rawData.size == 3) { "Invalid data size: ${rawData.size}, require: 3" }
      val buffer = ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN)
      val voltage = buffer.getShort(0)
      val percentage = buffer.get(2)
      return BatteryConfig(voltage, percentage)
    }

    override fun createFromParcel(parcel: Parcel): BatteryConfig = BatteryConfig(parcel)

    override fun newArray(size: Int): Array<BatteryConfig?> = arrayOfNulls(size)
  }
}
