/*
 * Holds one daily step count for the DAILY_STEP config key and converts it to a four-byte
 * little-endian payload and back. Every constructor path checks the count against
 * MINIMUM_STEP..MAXIMUM_STEP. The count is a Long, so values above Int.MAX_VALUE fit in the field.
 * The Parcel path writes and reads the full Long, while the byte path carries 32 bits.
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
 * Config to notify device the user's daily summarized step
 */
class DailyStepConfig : DeviceConfigItem {

  /**
   * @param step, MINIMUM_STEP to MAXIMUM_STEP
   */
  @Throws(IllegalArgumentException::class)
  constructor(step: Long) : super(DeviceConfigKey.DAILY_STEP) {
    this.step = step
    // Throws IllegalArgumentException if step falls outside the inclusive range. Because
    // MINIMUM_STEP is 0, any negative step fails.
    validate()
  }

  private constructor(parcel: Parcel) : super(parcel) {
    step = parcel.readLong()
    validate()
  }

  @Throws(IllegalArgumentException::class)
  private fun validate() {
    require(step in MINIMUM_STEP..MAXIMUM_STEP) {
      "step($step) is out of range [$MINIMUM_STEP, $MAXIMUM_STEP]."
    }
  }

  val step: Long

  /**
   * <pre>
   *  Set<br></br>
   * +---------++----------------------------+<br></br>
   * |Byte(s)  || Description                |<br></br>
   * +---------++----------------------------+<br></br>
   * |0 - 3    || Daily step (Uint32)        |<br></br>
   * |-        ||          ^                 |<br></br>
   * |         || byte order: little-endian  |<br></br>
   * +---------++----------------------------+<br></br>
  </pre> *
   */
  override fun getDataContent(): ByteArray =
    ByteBuffer.allocate(4)
      .order(ByteOrder.LITTLE_ENDIAN)
      .putInt(step.toInt())
      .array()

  /**
   * Returns the raw Long rather than a JSONObject.
   */
  override fun valueDescription(): Long = step

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Any object of another class, a subclass included, is not equal, and only step is compared.
    if (other?.javaClass != javaClass) return false

    other as DailyStepConfig

    if (step != other.step) return false

    return true
  }

  override fun hashCode(): Int = step.hashCode()

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    super.writeToParcel(parcel, flags)
    // writeLong pairs with readLong in the Parcel constructor, after the superclass data.
    parcel?.writeLong(step)
  }

  companion object CREATOR : Parcelable.Creator<DailyStepConfig> {

    @Keep
    const val MINIMUM_STEP = 0

    private val MAXIMUM_STEP = Int.maxUnsignedValue()

    override fun createFromParcel(parcel: Parcel): DailyStepConfig = DailyStepConfig(parcel)

    override fun newArray(size: Int): Array<DailyStepConfig?> = arrayOfNulls<DailyStepConfig>(size)

    /**
     * Supported data size: 4
     */
    @Throws(IllegalArgumentException::class)
    fun decodeFromBytes(rawData: ByteArray): DailyStepConfig {
      // Only an array of exactly four bytes is accepted.
      require(rawData.size == 4) {
        "Invalid data size: ${rawData.size}, require: 4"
      }
      // getDataContent keeps the low 32 bits through toInt(). For example, 10000 steps is 0x2710
      // and is written as 10 27 00 00. This reads those bytes back as an Int, widens it with
      // toUnsignedLong, and lets the constructor validate the result.
      return DailyStepConfig(
        ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN).getInt(0).toUnsignedLong()
      )
    }
  }
}
