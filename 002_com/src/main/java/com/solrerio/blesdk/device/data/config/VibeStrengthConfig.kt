/*
 * Holds a vibration strength setting as one of four levels and converts it between a one-byte
 * device payload, an Android Parcel carrying the level name, and a lowercase name used as its
 * description. Encoding writes the level's fixed byte, while decoding sorts any byte into a level
 * by range. As a result, each byte this class writes reads back as the same level.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale

class VibeStrengthConfig : DeviceConfigItem {

    val vibeStrengthLevel: VibeStrengthLevel

    constructor(vibeStrengthLevel: VibeStrengthLevel) : super(DeviceConfigKey.VIBE_STRENGTH) {
        this.vibeStrengthLevel = vibeStrengthLevel
    }

    enum class VibeStrengthLevel(internal val value: Byte) {
        OFF(0),
        LOW(50),
        MEDIUM(75),
        HIGH(100);

        /**
         * Lowercased with a fixed locale so the text does not depend on the device's default
         * locale; valueDescription returns it.
         */
        internal val logName = name.lowercase(Locale.US)

        companion object {

            fun fromValue(value: Byte): VibeStrengthLevel {
                // Ranges include their upper bound: 25 or less, including any negative byte, gives
                // OFF; 26 to 50 gives LOW; 51 to 75 gives MEDIUM; 76 and above gives HIGH. For
                // example, 60 gives MEDIUM, and the written values 0, 50, 75 and 100 each map back
                // to their own level.
                if (value <= 25) {
                    return OFF
                } else if (value <= 50) {
                    return LOW
                } else if (value <= 75) {
                    return MEDIUM
                } else {
                    return HIGH
                }
            }
        }
    }

    ////////////////////////////////////////////////////////////////////
    //////////     LIFECYCLE: Parcelable, Creator         //////////////
    ////////////////////////////////////////////////////////////////////

    companion object CREATOR : Parcelable.Creator<VibeStrengthConfig> {

        override fun createFromParcel(parcel: Parcel): VibeStrengthConfig =
            VibeStrengthConfig(parcel)

        override fun newArray(size: Int): Array<VibeStrengthConfig?> = arrayOfNulls(size)

        @Throws(IllegalArgumentException::class)
        fun fromRawData(rawData: ByteArray): VibeStrengthConfig {
            // Only a single-byte payload is accepted; anything else throws before the byte is
            // interpreted.
            if (rawData.size != DATA_SIZE) {
                throw IllegalArgumentException("Invalid data size: ${rawData.size}, require: $DATA_SIZE")
            }
            return VibeStrengthConfig(VibeStrengthLevel.fromValue(rawData[0]))
        }

        private const val DATA_SIZE = 1
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // The level is restored by enum name, so a null string fails the non-null assertion and a
        // name that is not one of the constants makes valueOf throw.
        val stringValue = parcel.readString()!!
        this.vibeStrengthLevel = VibeStrengthLevel.valueOf(stringValue)
    }

    ////////////////////////////////////////////////////////////////////
    //////////////     LIFECYCLE: DeviceConfigItem        //////////////
    ////////////////////////////////////////////////////////////////////

    override fun getDataContent(): ByteArray {
        // Byte order has no effect on a single byte; the result is one byte holding the level's
        // value.
        return ByteBuffer.allocate(DATA_SIZE)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(vibeStrengthLevel.value)
            .array()
    }

    override fun valueDescription(): String = vibeStrengthLevel.logName

    ////////////////////////////////////////////////////////////////////
    /////////////////////     OVERRIDE: Any          ///////////////////
    ////////////////////////////////////////////////////////////////////

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as VibeStrengthConfig

        if (vibeStrengthLevel != other.vibeStrengthLevel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + vibeStrengthLevel.hashCode()
        return result
    }

    ////////////////////////////////////////////////////////////////////
    ///////////////////////     Parcelable         /////////////////////
    ////////////////////////////////////////////////////////////////////

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)

        // Writes the enum name after the superclass fields, matching the order in which the Parcel
        // constructor reads them.
        parcel?.writeString(vibeStrengthLevel.name)
    }
}
