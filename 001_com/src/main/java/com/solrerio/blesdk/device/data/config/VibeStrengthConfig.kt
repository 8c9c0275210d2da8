/*
 * Holds a vibration strength as one of four levels and converts it to a one-byte device payload,
 * to an Android Parcel by enum name, and to a lowercase log string. Writing sends each level's
 * fixed byte, and fromBytes maps any received byte to a level by thresholds, so each level
 * survives a round trip through the payload.
 */
package com.solrerio.blesdk.device.data.config

import android.os.Parcel
import android.os.Parcelable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale

class VibeStrengthConfig : DeviceConfigItem {

    /**
     * value is the byte that getDataContent sends for the level.
     */
    enum class VibeStrengthLevel(internal val value: Byte) {
        OFF(0),
        LOW(50),
        MEDIUM(75),
        HIGH(100);

        /**
         * Locale.US keeps the lowercase log name the same whatever the device locale is.
         */
        internal val logName = this.name.toLowerCase(Locale.US)

        companion object {
            // Rounds up to the next boundary: 0–25 gives OFF, 26–50 LOW, 51–75 MEDIUM and 76–127
            // HIGH, so 60 gives MEDIUM. Byte is signed, so raw bytes 0x80–0xFF arrive as negative
            // numbers and give OFF.
            fun fromValue(value: Byte) = when {
                value <= 25 -> OFF
                value <= 50 -> LOW
                value <= 75 -> MEDIUM
                else -> HIGH
            }
        }
    }

    val vibeStrengthLevel: VibeStrengthLevel

    constructor(vibeStrengthLevel: VibeStrengthLevel) : super(DeviceConfigKey.VIBE_STRENGTH) {
        this.vibeStrengthLevel = vibeStrengthLevel
    }

    private constructor(parcel: Parcel): super(parcel) {
        // Reads the enum name that writeToParcel wrote after the superclass fields. A null string
        // throws at !!, and an unknown name throws from valueOf.
        this.vibeStrengthLevel = VibeStrengthLevel.valueOf(parcel.readString()!!)
    }

    override fun getDataContent(): ByteArray {
        val buffer = ByteBuffer.allocate(1)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put(vibeStrengthLevel.value)
        return buffer.array()
    }

    override fun valueDescription(): String {
        return vibeStrengthLevel.logName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VibeStrengthConfig

        if (vibeStrengthLevel != other.vibeStrengthLevel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + vibeStrengthLevel.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeString(vibeStrengthLevel.name)
    }

    companion object CREATOR : Parcelable.Creator<VibeStrengthConfig> {
        @Throws(IllegalArgumentException::class)
        fun fromBytes(rawData: ByteArray): VibeStrengthConfig {
            // Exactly one byte is accepted.
            if (rawData.size != 1) {
                throw IllegalArgumentException("Invalid data size: ${rawData.size}, require: 1")
            }
            return VibeStrengthConfig(VibeStrengthLevel.fromValue(rawData[0]))
        }

        override fun createFromParcel(parcel: Parcel): VibeStrengthConfig {
            return VibeStrengthConfig(parcel)
        }

        override fun newArray(size: Int): Array<VibeStrengthConfig?> {
            return arrayOfNulls(size)
        }
    }
}
