/*
 * Holds one daily total of active minutes for the DAILY_TOTAL_ACTIVE_MINUTE key and converts it
 * between an Int field, a Parcel and a two-byte little-endian payload. Every way of building an
 * instance, whether the public constructor, CREATOR.createFromParcel or decodeFromBytes, ends in
 * validate. The stored minute therefore always lies in MINIMUM_MINUTE..MAXIMUM_MINUTE.
 * getDataContent writes one 16-bit value at offset 0, and decodeFromBytes reads it from the same
 * place.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.maxUnsignedValue
import com.solrerio.blesdk.obfuscated.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Config to notify device the user's daily summarized total active minute
 */
class DailyTotalActiveMinuteConfig : DeviceConfigItem {
  /**
   * @param minute, MINIMUM_MINUTE to MAXIMUM_MINUTE, in minutes
   */
  @Throws(IllegalArgumentException::class)
  constructor(minute: Int) : super(DeviceConfigKey.DAILY_TOTAL_ACTIVE_MINUTE) {
    this.minute = minute
    // A value outside the inclusive range throws IllegalArgumentException. Because MINIMUM_MINUTE
    // is 0, negative minutes always fail.
    validate()
  }

  private constructor(parcel: Parcel) : super(parcel) {
    minute = parcel.readInt()
    // Reads the Int that writeToParcel writes after the superclass data. The order of the two must
    // stay matched.
    validate()
  }

  @Throws(IllegalArgumentException::class)
  private fun validate() {
    // MAXIMUM_MINUTE is whatever Short.maxUnsignedValue() returns. getDataContent then keeps only
    // the low 16 bits of the value through toShort().
    require(minute in MINIMUM_MINUTE..MAXIMUM_MINUTE) {
      "minute($minute) is out of range [$MINIMUM_MINUTE, $MAXIMUM_MINUTE]."
    }
  }

  val minute: Int

  /**
   * <pre>
   *  Set<br></br>
   * +---------++----------------------------+<br></br>
   * |Byte(s)  || Description                |<br></br>
   * +---------++----------------------------+<br></br>
   * |0 - 1    || Total active minute (Uint16)|<br></br>
   * |-        ||        ^                   |<br></br>
   * |         || byte order: little-endian |<br></br>
   * +---------++----------------------------+<br></br>
  </pre> *
   */
  override fun getDataContent(): ByteArray =
    ByteBuffer.allocate(2)
      .order(ByteOrder.LITTLE_ENDIAN)
      .putShort(minute.toShort())
      .array()

  /**
   * Returns the raw Int rather than a JSONObject.
   */
  override fun valueDescription(): Int = minute

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as DailyTotalActiveMinuteConfig

    if (minute != other.minute) return false

    return true
  }

  /**
   * The Int value itself serves as its own hash, consistent with equals comparing only minute.
   */
  override fun hashCode(): Int = minute

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    super.writeToParcel(parcel, flags)
    // Only minute is written here, after whatever the superclass wrote.
    parcel?.writeInt(minute)
  }

  companion object CREATOR : Parcelable.Creator<DailyTotalActiveMinuteConfig> {

    @Keep
    const val MINIMUM_MINUTE = 0

    private val MAXIMUM_MINUTE = Short.maxUnsignedValue()

    override fun createFromParcel(parcel: Parcel): DailyTotalActiveMinuteConfig =
      DailyTotalActiveMinuteConfig(parcel)

    override fun newArray(size: Int): Array<DailyTotalActiveMinuteConfig?> =
      arrayOfNulls<DailyTotalActiveMinuteConfig>(size)

    /**
     * Supported data size: 2
     */
    @Throws(IllegalArgumentException::class)
    fun decodeFromBytes(rawData: ByteArray): DailyTotalActiveMinuteConfig {
      // Exactly two bytes are required; any other length, including empty, throws.
      require(rawData.size == 2) {
        "Invalid data size: ${rawData.size}, require: 2"
      }
      // For example, 90 minutes is 0x005A, which getDataContent writes as 5A 00. This reads it
      // back as a Short, widens it with toUnsignedInt, and lets the constructor validate it.
      return DailyTotalActiveMinuteConfig(
        ByteBuffer.wrap(rawData)
          .order(ByteOrder.LITTLE_ENDIAN)
          .getShort(0)
          .toUnsignedInt()
      )
    }
  }
}
