/*
 * Holds the user's body profile (age, gender, height, weight, wearing position) as a device config
 * item under DeviceConfigKey.BIOMETRIC_PROFILE. It encodes to a 7-byte little-endian payload, and
 * ParcelCreator.fromRawData decodes it, turning the gender and position bytes back into enums
 * through fromId. Every constructor ends in validate, so bad numbers from any source throw
 * IllegalArgumentException. The Parcel form stores the enums by name rather than by id, and its
 * read order must stay the same as the write order in writeToParcel.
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
import java.util.Locale
import com.solrerio.fitness.Gender as FitnessAlgorithmGender

class BiometricProfile : DeviceConfigItem {

  @Throws(IllegalArgumentException::class)
  constructor(
    age: Byte,
    gender: Gender,
    heightInCentimeter: Short,
    weightInKilogram: Short,
    wearingPosition: WearingPosition
  ) : super(DeviceConfigKey.BIOMETRIC_PROFILE) {
    this.age = age
    this.gender = gender
    this.heightInCentimeter = heightInCentimeter
    this.weightInKilogram = weightInKilogram
    this.wearingPosition = wearingPosition
    this.validate()
  }

  private constructor(parcel: Parcel) : super(parcel) {
    age = parcel.readByte().toByte()
    // A null string throws NullPointerException here, and an unknown name makes valueOf throw
    // IllegalArgumentException.
    gender = Gender.valueOf(parcel.readString()!!)
    heightInCentimeter = parcel.readInt().toShort()
    weightInKilogram = parcel.readInt().toShort()
    wearingPosition = WearingPosition.valueOf(parcel.readString()!!)
    this.validate()
  }

  /**
   * Layout: age at 0, gender id at 1, height at 2-3, weight at 4-5, position id at 6; height 175
   * cm is stored as 0xAF 0x00.
   */
  override val dataContent: ByteArray
    get() {
      return ByteBuffer.allocate(7)
        .order(ByteOrder.LITTLE_ENDIAN)
        .put(this.age)
        .put(this.gender.id)
        .putShort(this.heightInCentimeter)
        .putShort(this.weightInKilogram)
        .put(this.wearingPosition.id)
        .array()
    }

  /**
   * The id is the byte sent in the payload; the enum name is what goes into a Parcel.
   */
  enum class Gender(internal val id: Byte) {
    UNSPECIFIED(0x00),
    MALE(0x01),
    FEMALE(0x02);

    internal val logName: String = name.lowercase(Locale.US)

    /**
     * Each value maps one-to-one to the enum of the same name in the fitness library.
     */
    internal fun toFitnessAlgorithmGender(): FitnessAlgorithmGender {
      return when (this) {
        UNSPECIFIED -> FitnessAlgorithmGender.UNSPECIFIED
        MALE -> FitnessAlgorithmGender.MALE
        FEMALE -> FitnessAlgorithmGender.FEMALE
      }
    }

    companion object {
      @Throws(IllegalArgumentException::class)
      fun fromId(id: Byte): Gender {
        // This is a linear scan over the values; an unknown byte, such as 0x03, throws rather than
        // falling back to UNSPECIFIED.
        return values().firstOrNull { it.id == id }
            ?: throw IllegalArgumentException("Invalid id: $id")
      }
    }
  }

  /**
   * The id is the byte in payload offset 6; UNSPECIFIED_WRIST (0x03) is a separate value from
   * UNSPECIFIED (0x00).
   */
  enum class WearingPosition(internal val id: Byte) {
    UNSPECIFIED(0x00),
    LEFT_WRIST(0x01),
    RIGHT_WRIST(0x02),
    UNSPECIFIED_WRIST(0x03);

    internal val logName: String = name.lowercase(Locale.US)

    companion object {
      @Throws(IllegalArgumentException::class)
      fun fromId(id: Byte): WearingPosition {
        return values().firstOrNull { it.id == id } ?: throw IllegalArgumentException(
            "Invalid id: $id"
        )
      }
    }
  }

  val age: Byte
  val gender: Gender
  val heightInCentimeter: Short
  val weightInKilogram: Short
  val wearingPosition: WearingPosition

  @Throws(IllegalArgumentException::class)
  fun validate() {
    // Only the numeric fields are range-checked; the enum fields are already limited to known
    // values by fromId or valueOf.
    require(MINIMUM_AGE <= this.age && MAXIMUM_AGE >= this.age) {
      "age (${this.age}) is out of range [$MINIMUM_AGE, $MAXIMUM_AGE]."
    }
    require(MINIMUM_HEIGHT_IN_CENTIMETER <= this.heightInCentimeter && MAXIMUM_HEIGHT_IN_CENTIMETER >= this.heightInCentimeter) {
      "heightInCentimeter (${this.heightInCentimeter}) is out of range [$MINIMUM_HEIGHT_IN_CENTIMETER, $MAXIMUM_HEIGHT_IN_CENTIMETER] (in centimeter."
    }
    // The weight bounds are whole kilograms, because the field is a Short.
    require(MINIMUM_WEIGHT_IN_KILOGRAM <= this.weightInKilogram && MAXIMUM_WEIGHT_IN_KILOGRAM >= this.weightInKilogram) {
      "weightInKilogram (${this.weightInKilogram}) is out of range [$MINIMUM_WEIGHT_IN_KILOGRAM, $MAXIMUM_WEIGHT_IN_KILOGRAM] (in kilogram)."
    }
  }

  override fun valueDescription(): JSONObject {
    val valueDescription = JSONObject()
    try {
      valueDescription
        .put("age", this.age)
        .put("gender", this.gender.logName)
        .put("height_in_centimeter", this.heightInCentimeter)
        .put("weight_in_kilogram", this.weightInKilogram)
        .put("wearing_position", this.wearingPosition.logName)
    } catch (e: JSONException) {
      SdkLogger.logException(e)
    }
    return valueDescription
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as BiometricProfile
    if (age != other.age) return false
    if (gender != other.gender) return false
    if (heightInCentimeter != other.heightInCentimeter) return false
    if (weightInKilogram != other.weightInKilogram) return false
    if (wearingPosition != other.wearingPosition) return false
    return true
  }

  override fun hashCode(): Int {
    var result = age.toInt()
    result = 31 * result + gender.hashCode()
    // The Short is widened to Int before it is added, so a height of 175 adds 175.
    result = 31 * result + heightInCentimeter
    result = 31 * result + weightInKilogram
    result = 31 * result + wearingPosition.hashCode()
    return result
  }

  companion object {
    @Keep const val MINIMUM_AGE = 8
    @Keep const val MAXIMUM_AGE = 110
    @Keep const val MINIMUM_HEIGHT_IN_CENTIMETER = 100
    @Keep const val MAXIMUM_HEIGHT_IN_CENTIMETER = 250
    @Keep const val MINIMUM_WEIGHT_IN_KILOGRAM = 35
    @Keep const val MAXIMUM_WEIGHT_IN_KILOGRAM = 250

    @JvmField
    val CREATOR = ParcelCreator()
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    super.writeToParcel(parcel, flags)
    parcel?.writeByte(this.age)
    parcel?.writeString(this.gender.name)
    // These are read back with readInt().toShort(), which keeps the low 16 bits, so values in the
    // validated ranges come back unchanged.
    parcel?.writeInt(this.heightInCentimeter.toUnsignedInt())
    parcel?.writeInt(this.weightInKilogram.toUnsignedInt())
    parcel?.writeString(this.wearingPosition.name)
  }

  class ParcelCreator : Parcelable.Creator<BiometricProfile> {

    @Throws(IllegalArgumentException::class)
    fun fromRawData(rawData: ByteArray): BiometricProfile {
      // An array of any other length is rejected before parsing, so the absolute reads below stay
      // in bounds.
      require(rawData.size == 7) { "Invalid data size: ${rawData.size}, require: 7" }
      val buffer = ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN)
      val age = buffer.get(0)
      // An unknown gender or position byte throws here, before the constructor runs its range
      // checks.
      val gender = Gender.fromId(buffer.get(1))
      val heightInCentimeter = buffer.getShort(2)
      val weightInKilogram = buffer.getShort(4)
      val wearingPosition = WearingPosition.fromId(buffer.get(6))
      return BiometricProfile(age, gender, heightInCentimeter, weightInKilogram, wearingPosition)
    }

    override fun createFromParcel(parcel: Parcel): BiometricProfile = BiometricProfile(parcel)

    override fun newArray(size: Int): Array<BiometricProfile?> = arrayOfNulls(size)
  }
}
