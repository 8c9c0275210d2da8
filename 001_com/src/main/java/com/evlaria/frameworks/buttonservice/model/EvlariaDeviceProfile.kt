/*
 * Moves a watch's state between processes: cloneFrom copies the current values off a BleAdapter,
 * writeToParcel writes them in a fixed order, and CREATOR rebuilds a profile through the private
 * Parcel constructor, which reads that same order. heartRateMode and vibrationStrength are not
 * constructor parameters, so both cloneFrom and the Parcel constructor set them after
 * construction.
 */
package com.evlaria.frameworks.buttonservice.model

import android.os.Parcel
import android.os.Parcelable
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter
import com.evlaria.frameworks.buttonservice.enums.HeartRateMode
import com.evlaria.frameworks.buttonservice.model.vibration.VibrationStrengthObj

/**
 * What the service knows of one watch after a session with it (address, serial, model, firmware,
 * battery, micro-app version, heart-rate mode and vibration strength); the sessions hand it to the
 * app in their result bundle under "device".
 */
class EvlariaDeviceProfile(
    val address: String,
    val productName: String,
    val deviceSerial: String,
    val deviceModel: String,
    val firmwareVersion: String,
    val batteryLevel: Int,
    val locale: String,
    val gattState: Int,
    val hidState: Int,
    val microAppMajorVersion: Short,
    val microAppMinorVersion: Short
) : Parcelable {
    /**
     * Travels in the parcel by ordinal, not by HeartRateMode.value: NONE goes as 0 although its
     * value is -1.
     */
    var heartRateMode: HeartRateMode = HeartRateMode.NONE
    /**
     * Also the fallback when the parcel holds no vibration object and readParcelable returns null.
     */
    var vibrationStrength: VibrationStrengthObj = VibrationStrengthObj(2, true)

    /**
     * Must read in the order writeToParcel writes: five strings, battery, locale, the two state
     * ints, then the two shorts stored as ints; a null string becomes empty.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
        parcel.readString() ?: "", parcel.readString() ?: "", parcel.readInt(), parcel.readString() ?: "",
        parcel.readInt(), parcel.readInt(), parcel.readInt().toShort(), parcel.readInt().toShort()
    ) {
        // Indexes values() by the stored ordinal, so 2 comes back as LOW_POWER.
        heartRateMode = HeartRateMode.values()[parcel.readInt()]
        vibrationStrength = parcel.readParcelable(VibrationStrengthObj::class.java.classLoader) ?: vibrationStrength
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(productName)
        parcel.writeString(deviceSerial)
        parcel.writeString(deviceModel)
        parcel.writeString(firmwareVersion)
        parcel.writeInt(batteryLevel)
        parcel.writeString(locale)
        parcel.writeInt(gattState)
        parcel.writeInt(hidState)
        // The shorts are written as ints, and the reader narrows them back with toShort().
        parcel.writeInt(microAppMajorVersion.toInt())
        parcel.writeInt(microAppMinorVersion.toInt())
        parcel.writeInt(heartRateMode.ordinal)
        parcel.writeParcelable(vibrationStrength, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "EvlariaDeviceProfile(serial=$deviceSerial, address=$address, model=$deviceModel, firmware=$firmwareVersion, " +
            "battery=$batteryLevel, microApp=$microAppMajorVersion.$microAppMinorVersion, heartRateMode=$heartRateMode, " +
            "vibrationStrength=$vibrationStrength)"

    /**
     * Missing adapter strings become empty, and the adapter's deviceModel fills both productName
     * and deviceModel.
     */
    companion object {
        /** The profile of the watch behind an adapter, as it stands now. */
        fun cloneFrom(bleAdapter: BleAdapter): EvlariaDeviceProfile = EvlariaDeviceProfile(
            bleAdapter.macAddress ?: "",
            bleAdapter.deviceModel ?: "",
            bleAdapter.serial,
            bleAdapter.deviceModel ?: "",
            bleAdapter.firmwareVersion ?: "",
            bleAdapter.batteryLevel,
            bleAdapter.locale ?: "",
            bleAdapter.gattState,
            bleAdapter.hidState,
            bleAdapter.microAppMajorVersion,
            bleAdapter.microAppMinorVersion
        ).apply {
            heartRateMode = bleAdapter.heartRateMode
            vibrationStrength = bleAdapter.vibrationStrength
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EvlariaDeviceProfile> = object : Parcelable.Creator<EvlariaDeviceProfile> {
            override fun createFromParcel(parcel: Parcel): EvlariaDeviceProfile = EvlariaDeviceProfile(parcel)
            override fun newArray(size: Int): Array<EvlariaDeviceProfile?> = arrayOfNulls(size)
        }
    }
}
