/*
 * Holds a vibration level as an Int, converts it to and from the SDK's VibeStrengthLevel, and
 * parcels it as two ints. The SDK-to-Int direction covers all four levels. The Int-to-SDK
 * direction sends any unknown level as MEDIUM.
 */
package com.evlaria.frameworks.buttonservice.model.vibration

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.device.data.config.VibeStrengthConfig

/**
 * A watch's vibration strength as the app keeps it: an index, 1 low, 2 medium, 3 high (0 off).
 * isDefaultValue tells that the watch never reported it and MEDIUM was assumed.
 */
class VibrationStrengthObj(val vibrationStrengthLevel: Int, val isDefaultValue: Boolean = false) : Parcelable {

    /**
     * Reads the level and then the flag as 0 or 1, the same order writeToParcel writes them.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt() != 0)

    /**
     * Level 2 and any value outside 0..3, such as 5 or -1, fall to MEDIUM, so a stored level never
     * makes this fail.
     */
    fun toSDKVibrationStrengthLevel(): VibeStrengthConfig.VibeStrengthLevel = when (vibrationStrengthLevel) {
        0 -> VibeStrengthConfig.VibeStrengthLevel.OFF
        1 -> VibeStrengthConfig.VibeStrengthLevel.LOW
        3 -> VibeStrengthConfig.VibeStrengthLevel.HIGH
        else -> VibeStrengthConfig.VibeStrengthLevel.MEDIUM
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(vibrationStrengthLevel)
        parcel.writeInt(if (isDefaultValue) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "VibrationStrengthObj(level=$vibrationStrengthLevel, isDefaultValue=$isDefaultValue)"

    companion object {
        /**
         * The when is exhaustive over the SDK enum, so a new SDK level will not compile until it
         * is given a number here.
         */
        fun consumeSDKVibrationStrengthLevel(
            level: VibeStrengthConfig.VibeStrengthLevel,
            isDefaultValue: Boolean = false
        ): VibrationStrengthObj = VibrationStrengthObj(
            when (level) {
                VibeStrengthConfig.VibeStrengthLevel.OFF -> 0
                VibeStrengthConfig.VibeStrengthLevel.LOW -> 1
                VibeStrengthConfig.VibeStrengthLevel.MEDIUM -> 2
                VibeStrengthConfig.VibeStrengthLevel.HIGH -> 3
            },
            isDefaultValue
        )

        /**
         * A static CREATOR field, which Android's Parcel uses to rebuild the object through the
         * private constructor.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VibrationStrengthObj> = object : Parcelable.Creator<VibrationStrengthObj> {
            override fun createFromParcel(parcel: Parcel): VibrationStrengthObj = VibrationStrengthObj(parcel)
            override fun newArray(size: Int): Array<VibrationStrengthObj?> = arrayOfNulls(size)
        }
    }
}
