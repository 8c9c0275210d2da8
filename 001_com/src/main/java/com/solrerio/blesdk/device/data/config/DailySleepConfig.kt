/*
 * Holds four daily sleep totals in minutes for the DAILY_SLEEP config key and converts them to and
 * from an eight-byte little-endian payload. An object can come from the public constructor, from
 * decodeFromBytes, or from a Parcel through CREATOR, and each of these paths ends in validate, so
 * no instance keeps a value outside MINIMUM_MINUTES..MAXIMUM_MINUTES. getDataContent and
 * decodeFromBytes must use the same field order and offsets. writeToParcel and the Parcel
 * constructor must likewise share one order.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.maxUnsignedValue
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.toUnsignedInt
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONException
import org.json.JSONObject

/**
 * Config to notify device the user's daily summarized sleep
 */
class DailySleepConfig : DeviceConfigItem {
  /**
   * @param totalSleepInMinute, MINIMUM_MINUTES to MAXIMUM_MINUTES
   * @param awakeInMinute, MINIMUM_MINUTES to MAXIMUM_MINUTES
   * @param lightSleepInMinute, MINIMUM_MINUTES to MAXIMUM_MINUTES
   * @param deepSleepInMinute, MINIMUM_MINUTES to MAXIMUM_MINUTES
   */
  @Throws(IllegalArgumentException::class)
  constructor(
    totalSleepInMinute: Int,
    awakeInMinute: Int,
    lightSleepInMinute: Int,
    deepSleepInMinute: Int
  ) : super(DeviceConfigKey.DAILY_SLEEP) {
    this.totalSleepInMinute = totalSleepInMinute
    this.awakeInMinute = awakeInMinute
    this.lightSleepInMinute = lightSleepInMinute
    this.deepSleepInMinute = deepSleepInMinute
    // validate runs only after all four fields are set, so an out-of-range value throws
    // IllegalArgumentException and no object is returned. Each field is checked on its own, and
    // nothing requires awake, light and deep sleep to add up to the total.
    validate()
  }

  private constructor(parcel: Parcel) : super(parcel) {
    // These reads must follow the order writeToParcel uses after the superclass data. Swapping two
    // reads would silently swap the values rather than fail.
    totalSleepInMinute = parcel.readInt()
    awakeInMinute = parcel.readInt()
    lightSleepInMinute = parcel.readInt()
    deepSleepInMinute = parcel.readInt()
    validate()
  }

  @Throws(IllegalArgumentException::class)
  private fun validate() {
    // Both bounds are inclusive. MINIMUM_MINUTES is 0, so any negative value fails, and
    // MAXIMUM_MINUTES is whatever Short.maxUnsignedValue() returns.
    require(totalSleepInMinute in MINIMUM_MINUTES..MAXIMUM_MINUTES) {
      "totalSleepInMinute ($totalSleepInMinute) is out of range [$MINIMUM_MINUTES, $MAXIMUM_MINUTES]."
    }
    require(awakeInMinute in MINIMUM_MINUTES..MAXIMUM_MINUTES) {
      "awakeInMinute ($awakeInMinute) is out of range [$MINIMUM_MINUTES, $MAXIMUM_MINUTES]."
    }
    require(lightSleepInMinute in MINIMUM_MINUTES..MAXIMUM_MINUTES) {
      "lightSleepInMinute ($lightSleepInMinute) is out of range [$MINIMUM_MINUTES, $MAXIMUM_MINUTES]."
    }
    require(deepSleepInMinute in MINIMUM_MINUTES..MAXIMUM_MINUTES) {
      "deepSleepInMinute ($deepSleepInMinute) is out of range [$MINIMUM_MINUTES, $MAXIMUM_MINUTES]."
    }
  }

  val totalSleepInMinute: Int

  val awakeInMinute: Int

  val lightSleepInMinute: Int

  val deepSleepInMinute: Int

  /**
   * <pre>
   *  Set<br></br>
   * +---------++-------------------------------------------+<br></br>
   * |Byte(s)  || Description                               |<br></br>
   * +---------++-------------------------------------------+<br></br>
   * |0 - 1    || totalSleepInMinute (Uint16, in minutes)   |<br></br>
   * |2 - 3    || awakeInMinute (Uint16, in minutes)        |<br></br>
   * |4 - 5    || lightSleepInMinute (Uint16, in minutes)   |<br></br>
   * |6 - 7    || deepSleepInMinute (Uint16, in minutes)    |<br></br>
   * +---------++-------------------------------------------+
  </pre> *
   */
  override fun getDataContent(): ByteArray =
    ByteBuffer.allocate(2 * 4)
      .order(ByteOrder.LITTLE_ENDIAN)
      .putShort(totalSleepInMinute.toShort())
      .putShort(awakeInMinute.toShort())
      .putShort(lightSleepInMinute.toShort())
      .putShort(deepSleepInMinute.toShort())
      .array()

  override fun valueDescription(): JSONObject {
    val jsonObject = JSONObject()
    try {
      // Keys are added in the same order as the byte layout. If a put throws JSONException, it is
      // logged and the object is returned with only the keys added before it.
      jsonObject
        .putJsonKey(JSONKey.TOTAL_SLEEP_IN_MINUTE, totalSleepInMinute)
        .putJsonKey(JSONKey.AWAKE_IN_MINUTE, awakeInMinute)
        .putJsonKey(JSONKey.LIGHT_SLEEP_IN_MINUTE, lightSleepInMinute)
        .putJsonKey(JSONKey.DEEP_SLEEP_IN_MINUTE, deepSleepInMinute)
    } catch (e: JSONException) {
      SdkLogger.logException(e)
    }
    return jsonObject
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing javaClass instead of using an is check means an instance of a subclass is never
    // equal to a DailySleepConfig. Only the four minute fields are compared below, not any state
    // held by DeviceConfigItem.
    if (other?.javaClass != javaClass) return false

    other as DailySleepConfig

    if (totalSleepInMinute != other.totalSleepInMinute) return false
    if (awakeInMinute != other.awakeInMinute) return false
    if (lightSleepInMinute != other.lightSleepInMinute) return false
    if (deepSleepInMinute != other.deepSleepInMinute) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds the same four fields that equals compares, so equal objects get equal hashes. For
    // example, 1, 2, 3, 4 gives ((1*31+2)*31+3)*31+4 = 31810.
    var result = totalSleepInMinute
    result = 31 * result + awakeInMinute
    result = 31 * result + lightSleepInMinute
    result = 31 * result + deepSleepInMinute
    return result
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The superclass writes its part first, to match the Parcel constructor, which calls
    // super(parcel) before reading the four ints.
    super.writeToParcel(parcel, flags)
    parcel?.writeInt(totalSleepInMinute)
    parcel?.writeInt(awakeInMinute)
    parcel?.writeInt(lightSleepInMinute)
    parcel?.writeInt(deepSleepInMinute)
  }

  companion object CREATOR : Parcelable.Creator<DailySleepConfig> {

    @Keep
    const val MINIMUM_MINUTES = 0

    private val MAXIMUM_MINUTES = Short.maxUnsignedValue()

    /**
     * This goes through the private constructor, so a parcel holding an out-of-range value throws
     * instead of producing an object.
     */
    override fun createFromParcel(parcel: Parcel): DailySleepConfig =
      DailySleepConfig(parcel)

    override fun newArray(size: Int): Array<DailySleepConfig?> =
      arrayOfNulls<DailySleepConfig>(size)

    /**
     * Supported data size: 8
     */
    @Throws(IllegalArgumentException::class)
    fun decodeFromBytes(rawData: ByteArray): DailySleepConfig {
      // Any length other than exactly eight, including an empty array, throws before a byte is
      // read.
      require(rawData.size == 8) {
        "Invalid data size: ${rawData.size}, require: 8"
      }
      // Absolute reads at offsets 0, 2, 4 and 6 follow the write order of getDataContent. For
      // example, bytes C2 01 at offset 0 give 0x01C2, which is 450 minutes of total sleep. The
      // public constructor then validates the decoded values again.
      val byteBuffer = ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN)
      return DailySleepConfig(
        byteBuffer.getShort(0).toUnsignedInt(),
        byteBuffer.getShort(2).toUnsignedInt(),
        byteBuffer.getShort(4).toUnsignedInt(),
        byteBuffer.getShort(6).toUnsignedInt()
      )
    }
  }
}
