/*
 * Holds the user's daily step goal for the DAILY_STEP_GOAL key and moves it between a Long field,
 * a Parcel and a four-byte little-endian payload. The public constructor, the Parcel constructor
 * and decodeFromBytes all end in validate, so a stored goal always lies in
 * MINIMUM_STEP..MAXIMUM_STEP. getDataContent and decodeFromBytes share offset 0 and byte order.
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
 * Config to notify device about what the user's daily goal step is
 */
class DailyStepGoalConfig : DeviceConfigItem {

  @Throws(IllegalArgumentException::class)
  constructor(step: Long) : super(DeviceConfigKey.DAILY_STEP_GOAL) {
    this.step = step
    // A goal of 0 passes because MINIMUM_STEP is 0. A negative or too-large goal throws
    // IllegalArgumentException, and no object is returned.
    validate()
  }

  private constructor(parcel: Parcel) : super(parcel) {
    step = parcel.readLong()
    // Reads step after the superclass has consumed its own parcel data, in the order writeToParcel
    // uses.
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
   * * <pre>
   *  Set<br></br>
   * +---------++----------------------------+<br></br>
   * |Byte(s)  || Description                |<br></br>
   * +---------++----------------------------+<br></br>
   * |0 - 3    || Daily step goal (Uint32)   |<br></br>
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
   * Returns the raw goal as a Long rather than a JSONObject.
   */
  override fun valueDescription(): Long = step

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as DailyStepGoalConfig

    if (step != other.step) return false

    return true
  }

  /**
   * Hashes the same single field that equals compares, so equal goals hash alike.
   */
  override fun hashCode(): Int = step.hashCode()

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    super.writeToParcel(parcel, flags)
    parcel?.writeLong(step)
  }

  companion object CREATOR : Parcelable.Creator<DailyStepGoalConfig> {

    @Keep
    const val MINIMUM_STEP = 0

    private val MAXIMUM_STEP = Int.maxUnsignedValue()

    override fun createFromParcel(parcel: Parcel): DailyStepGoalConfig =
      DailyStepGoalConfig(parcel)

    override fun newArray(size: Int): Array<DailyStepGoalConfig?> =
      arrayOfNulls<DailyStepGoalConfig>(size)

    /**
     * Supported data size: 4
     */
    @Throws(IllegalArgumentException::class)
    fun decodeFromBytes(rawData: ByteArray): DailyStepGoalConfig {
      // Arrays shorter or longer than four bytes, including an empty one, throw here.
      require(rawData.size == 4) {
        "Invalid data size: ${rawData.size}, require: 4"
      }
      // Mirrors getDataContent, which writes step.toInt() little-endian. For example, a goal of
      // 8000 is 0x1F40, sent as 40 1F 00 00, and read back through toUnsignedLong before
      // validation.
      return DailyStepGoalConfig(
        ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN).getInt(0).toUnsignedLong()
      )
    }
  }
}
