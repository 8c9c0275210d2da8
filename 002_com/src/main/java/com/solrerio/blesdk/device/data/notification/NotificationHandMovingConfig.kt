package com.solrerio.blesdk.device.data.notification

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

/**
 * <p>Defines a configuration for the notification moving hand feature: the target degree of the
 * hour, minute and subeye hands and the duration of the movement.
 */
class NotificationHandMovingConfig @Throws(IllegalArgumentException::class) constructor(
  /**
   * <p>The degree of the hour hand.
   *
   * <p>The value must be in range [0, 359], or can be [HAND_DEGREE_NO_MOVE] or
   * [HAND_DEGREE_DEVICE_DEFAULT_POSITION].
   */
  val hourDegree: Short,

  /**
   * <p>The degree of the minute hand.
   *
   * <p>The value must be in range [0, 359], or can be [HAND_DEGREE_NO_MOVE] or
   * [HAND_DEGREE_DEVICE_DEFAULT_POSITION].
   */
  val minuteDegree: Short,

  /**
   * <p>The degree of the subeye hand.
   *
   * <p>The value must be in range [0, 359], or can be [HAND_DEGREE_NO_MOVE] or
   * [HAND_DEGREE_DEVICE_DEFAULT_POSITION].
   */
  val subeyeDegree: Short,

  /**
   * <p>The duration in milliseconds.
   *
   * <p>The value must be in range [[MINIMUM_DURATION_IN_MS], [MAXIMUM_DURATION_IN_MS]].
   */
  val durationInMs: Int) : JSONAbleObject(), Parcelable {

  /**
   * The fields must be read in the same order writeToParcel writes them; each degree is stored as
   * an int and narrowed back to Short.
   */
  private constructor(parcel: Parcel) : this(
    parcel.readInt().toShort(),
    parcel.readInt().toShort(),
    parcel.readInt().toShort(),
    parcel.readInt())

  /**
   * This also runs for instances rebuilt from a parcel, so out-of-range parcel data throws here
   * too.
   */
  init {
    validate()
  }

  /** @suppress */
  internal fun getData(): ByteArray = ByteBuffer
    .allocate(DATA_LENGTH) // DATA_LENGTH is expected to be 8.
    .order(ByteOrder.LITTLE_ENDIAN)
    .putShort(this.hourDegree)
    .putShort(this.minuteDegree)
    .putShort(this.subeyeDegree)
    .putShort(this.durationInMs.toShort())
    .array()

  @Throws(IllegalArgumentException::class)
  internal fun validate() {
    // The two sentinels pass only as exact values, so -3 and 360 both throw while -2, -1, 0 and
    // 359 pass.
    if ((hourDegree < MINIMUM_DEGREE || MAXIMUM_DEGREE < hourDegree)
      && hourDegree != HAND_DEGREE_NO_MOVE
      && hourDegree != HAND_DEGREE_DEVICE_DEFAULT_POSITION) {
      throw IllegalArgumentException(
        "hourDegree ($hourDegree) must be equal to $HAND_DEGREE_NO_MOVE or $HAND_DEGREE_DEVICE_DEFAULT_POSITION or in range" + "[$MINIMUM_DEGREE, $MAXIMUM_DEGREE].")
    }
    if ((minuteDegree < MINIMUM_DEGREE || MAXIMUM_DEGREE < minuteDegree)
      && minuteDegree != HAND_DEGREE_NO_MOVE
      && minuteDegree != HAND_DEGREE_DEVICE_DEFAULT_POSITION) {
      throw IllegalArgumentException(
        "minuteDegree ($minuteDegree) must be equal to $HAND_DEGREE_NO_MOVE or $HAND_DEGREE_DEVICE_DEFAULT_POSITION or in range" + "[$MINIMUM_DEGREE, $MAXIMUM_DEGREE].")
    }
    if ((subeyeDegree < MINIMUM_DEGREE || MAXIMUM_DEGREE < subeyeDegree)
      && subeyeDegree != HAND_DEGREE_NO_MOVE
      && subeyeDegree != HAND_DEGREE_DEVICE_DEFAULT_POSITION) {
      throw IllegalArgumentException(
        "subeyeDegree ($subeyeDegree) must be equal to $HAND_DEGREE_NO_MOVE or $HAND_DEGREE_DEVICE_DEFAULT_POSITION or in range" + "[$MINIMUM_DEGREE, $MAXIMUM_DEGREE].")
    }
    // Both ends are inclusive: 1000 and 60000 pass, 999 and 60001 throw.
    if (durationInMs < MINIMUM_DURATION_IN_MS || durationInMs > MAXIMUM_DURATION_IN_MS) {
      throw IllegalArgumentException(
        "durationInMs ($durationInMs) is out of range " + "[$MINIMUM_DURATION_IN_MS, $MAXIMUM_DURATION_IN_MS].")
    }
  }

  /** @suppress */
  override fun toJSONObject(): JSONObject = JsonUtils.put(
    JsonUtils.put(
      JsonUtils.put(
        JsonUtils.put(JSONObject(), JSONKey.HOUR_DEGREE, hourDegree),
        JSONKey.MINUTE_DEGREE, minuteDegree),
      JSONKey.SUBEYE_DEGREE, subeyeDegree),
    JSONKey.DURATION_IN_MS, durationInMs)

  /** @suppress */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The write order here must match the read order in the parcel constructor.
    parcel?.writeInt(hourDegree.toInt())
    parcel?.writeInt(minuteDegree.toInt())
    parcel?.writeInt(subeyeDegree.toInt())
    parcel?.writeInt(durationInMs)
  }

  /** @suppress */
  override fun equals(other: Any?): Boolean {
    if (this === other)
      return true

    // Comparing classes rather than using an is-check keeps equals symmetric.
    if (other?.javaClass != javaClass)
      return false

    other as NotificationHandMovingConfig

    return this.hourDegree == other.hourDegree &&
        this.minuteDegree == other.minuteDegree &&
        this.subeyeDegree == other.subeyeDegree &&
        this.durationInMs == other.durationInMs
  }

  /** @suppress */
  override fun hashCode(): Int {
    // This uses the same four fields as equals, so equal configs get equal hashes.
    var result = hourDegree.toInt()
    result = 31 * result + minuteDegree
    result = 31 * result + subeyeDegree
    result = 31 * result + durationInMs
    return result
  }

  /** @suppress */
  override fun describeContents(): Int = 0

  @Keep companion object CREATOR : Parcelable.Creator<NotificationHandMovingConfig> {
    /**
     * Both sentinels are negative, so they never collide with a real degree in [0, 359].
     */
    @Keep const val HAND_DEGREE_NO_MOVE: Short = -2
    @Keep const val HAND_DEGREE_DEVICE_DEFAULT_POSITION: Short = -1
    @Keep const val MINIMUM_DEGREE: Short = 0
    @Keep const val MAXIMUM_DEGREE: Short = 359
    @Keep const val MINIMUM_DURATION_IN_MS = 1000
    @Keep const val MAXIMUM_DURATION_IN_MS = 60000
    /** @suppress */
    const val DATA_LENGTH = 8

    /** @suppress */
    override fun createFromParcel(parcel: Parcel): NotificationHandMovingConfig {
      return NotificationHandMovingConfig(parcel)
    }

    /** @suppress */
    override fun newArray(size: Int): Array<NotificationHandMovingConfig?> = arrayOfNulls(size)
  }
}
