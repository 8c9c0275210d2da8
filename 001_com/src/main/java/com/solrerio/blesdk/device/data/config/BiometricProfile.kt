/*
 * Holds a user's body profile (age, gender, height, weight and where the device is worn) as a
 * device config item under DeviceConfigKey.BIOMETRIC_PROFILE. getDataContent and
 * Creator.fromByteArray map it to and from a fixed 7-byte little-endian payload in which the two
 * enums travel as their one-byte ids, while writeToParcel and the private constructor carry the
 * enums by name instead. Every construction path runs validate, so age, height and weight always
 * sit inside the companion's inclusive bounds; the enums are checked only by their own lookups.
 * valueDescription renders the same fields as JSON with lower-case enum names for logging.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class BiometricProfile : DeviceConfigItem {
    val age: Byte
    val gender: Gender
    val heightInCentimeter: Short
    val weightInKilogram: Short
    val wearingPosition: WearingPosition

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
        validate()
    }

    private fun validate() {
        // Only the three numeric fields are range-checked, each inclusively; gender and wearing
        // position are already limited to their enum constants.
        require(!(age < MINIMUM_AGE || age > MAXIMUM_AGE)) {
            "age ($age) is out of range [$MINIMUM_AGE, $MAXIMUM_AGE]."
        }
        require(!(heightInCentimeter < MINIMUM_HEIGHT_IN_CENTIMETER || heightInCentimeter > MAXIMUM_HEIGHT_IN_CENTIMETER)) {
            "heightInCentimeter ($heightInCentimeter) is out of range [$MINIMUM_HEIGHT_IN_CENTIMETER, $MAXIMUM_HEIGHT_IN_CENTIMETER] (in centimeter."
        }
        require(!(weightInKilogram < MINIMUM_WEIGHT_IN_KILOGRAM || weightInKilogram > MAXIMUM_WEIGHT_IN_KILOGRAM)) {
            "weightInKilogram ($weightInKilogram) is out of range [$MINIMUM_WEIGHT_IN_KILOGRAM, $MAXIMUM_WEIGHT_IN_KILOGRAM] (in kilogram)."
        }
    }

    /**
     * Must read in writeToParcel's order; readString()!! throws NullPointerException on a missing
     * string and valueOf throws IllegalArgumentException for a name no constant has, so renaming
     * an enum constant breaks parcels written under the old name.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        age = parcel.readByte()
        gender = Gender.valueOf(parcel.readString()!!)
        heightInCentimeter = parcel.readInt().toShort()
        weightInKilogram = parcel.readInt().toShort()
        wearingPosition = WearingPosition.valueOf(parcel.readString()!!)
        validate()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as BiometricProfile
        if (age != that.age) {
            return false
        }
        if (gender != that.gender) {
            return false
        }
        if (heightInCentimeter != that.heightInCentimeter) {
            return false
        }
        if (weightInKilogram != that.weightInKilogram) {
            return false
        }
        return if (wearingPosition != that.wearingPosition) {
            false
        } else true
    }

    override fun getDataContent(): ByteArray {
        // Layout is [0] age, [1] gender id, [2-3] height, [4-5] weight, [6] position id; age 30,
        // MALE, 175 cm, 70 kg, LEFT_WRIST encodes as 1E 01 AF 00 46 00 01.
        return ByteBuffer.allocate(7)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(age)
            .put(gender.id)
            .putShort(heightInCentimeter)
            .putShort(weightInKilogram)
            .put(wearingPosition.id)
            .array()
    }

    override fun hashCode(): Int {
        var result = age.toInt()
        // Enum hashCode is identity-based, so this hash is stable within one process but can
        // differ between runs.
        result = 31 * result + gender.hashCode()
        result = 31 * result + heightInCentimeter
        result = 31 * result + weightInKilogram
        result = 31 * result + wearingPosition.hashCode()
        return result
    }

    override fun valueDescription(): JSONObject {
        return JSONObject().apply {
            try {
                put("age", age)
                put("gender", gender.logName)
                put("height_in_centimeter", heightInCentimeter)
                put("weight_in_kilogram", weightInKilogram)
                put("wearing_position", wearingPosition.logName)
            } catch (e: JSONException) {
                SdkLogger.logException(e)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel?.writeByte(age)
        parcel?.writeString(gender.name)
        parcel?.writeInt(heightInCentimeter.toUnsignedInt())
        parcel?.writeInt(weightInKilogram.toUnsignedInt())
        parcel?.writeString(wearingPosition.name)
    }

    enum class Gender constructor(internal val id: Byte) {
        UNSPECIFIED(0), MALE(1), FEMALE(2);

        /**
         * Locale.US keeps the lower-casing independent of the device locale, so names containing
         * I, such as UNSPECIFIED, log the same everywhere.
         */
        internal val logName: String = name.toLowerCase(Locale.US)

        /**
         * The when is exhaustive over Gender, so adding a constant fails compilation until it is
         * mapped here.
         */
        internal fun toFitnessAlgorithmGender(): com.solrerio.fitness.Gender {
            return when (this) {
                UNSPECIFIED -> {
                    com.solrerio.fitness.Gender.UNSPECIFIED
                }
                MALE -> {
                    com.solrerio.fitness.Gender.MALE
                }
                FEMALE -> {
                    com.solrerio.fitness.Gender.FEMALE
                }
            }
        }

        companion object {
            /**
             * Scans every constant in turn; ids must stay unique, and an unknown id such as 3
             * throws IllegalArgumentException instead of returning null.
             */
            fun fromId(id: Byte): Gender {
                for (value in Gender.values()) {
                    if (value.id == id) {
                        return value
                    }
                }
                throw IllegalArgumentException("Invalid id: $id")
            }
        }
    }

    enum class WearingPosition constructor(internal val id: Byte) {
        /**
         * UNSPECIFIED (id 0) and UNSPECIFIED_WRIST (id 3) are distinct ids and decode to different
         * constants.
         */
        UNSPECIFIED(0), LEFT_WRIST(1), RIGHT_WRIST(2), UNSPECIFIED_WRIST(3);

        internal val logName: String = name.toLowerCase(Locale.US)

        companion object {
            fun fromId(id: Byte): WearingPosition {
                for (value in WearingPosition.values()) {
                    if (value.id == id) {
                        return value
                    }
                }
                throw IllegalArgumentException("Invalid id: $id")
            }
        }
    }

    class Creator : Parcelable.Creator<BiometricProfile> {
        override fun createFromParcel(parcel: Parcel): BiometricProfile {
            return BiometricProfile(parcel)
        }

        fun createArray(size: Int): Array<BiometricProfile?> {
            return arrayOfNulls(size)
        }

        override fun newArray(size: Int): Array<BiometricProfile?> {
            return createArray(size)
        }

        @Throws(IllegalArgumentException::class)
        fun fromByteArray(rawData: ByteArray): BiometricProfile {
            require(rawData.size == 7) { "Invalid data size: ${rawData.size}, require: 7" }
            val byteBuffer = ByteBuffer.wrap(rawData)
                .order(ByteOrder.LITTLE_ENDIAN)
            // fromId rejects unknown enum ids before the constructor's range checks run, so a bad
            // gender byte fails even when the numeric fields are valid.
            return BiometricProfile(
                byteBuffer.get(0),
                Gender.fromId(byteBuffer.get(1)),
                byteBuffer.getShort(2),
                byteBuffer.getShort(4),
                WearingPosition.fromId(byteBuffer.get(6))
            )
        }
    }

    companion object {
        @Keep
        const val MINIMUM_AGE = 8

        @Keep
        const val MAXIMUM_AGE = 110

        @Keep
        const val MINIMUM_HEIGHT_IN_CENTIMETER = 100

        @Keep
        const val MAXIMUM_HEIGHT_IN_CENTIMETER = 250

        @Keep
        const val MINIMUM_WEIGHT_IN_KILOGRAM = 35

        @Keep
        const val MAXIMUM_WEIGHT_IN_KILOGRAM = 250

        @JvmField
        val CREATOR = Creator()
    }
}
