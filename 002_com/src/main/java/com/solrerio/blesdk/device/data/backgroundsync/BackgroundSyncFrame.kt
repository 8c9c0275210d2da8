/*
 * Models a three-byte background sync frame holding an action and a 16-bit file handle.
 * Creator.fromRawData decodes it from raw bytes. The Parcel constructor and writeToParcel carry it
 * as the action's name plus the handle widened to Int. toJSONObject gives a log form with the
 * lowercase action name and the handle as hex text.
 */
package com.solrerio.blesdk.device.data.backgroundsync

import android.os.Parcel
import android.os.Parcelable

import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.ByteUtils
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.setting.JSONKey

import java.nio.ByteBuffer
import java.nio.ByteOrder

import org.json.JSONObject

class BackgroundSyncFrame(
    val action: BackgroundSyncAction,
    val fileHandle: Short
) : JSONAbleObject(), Parcelable {
    /**
     * valueOf throws IllegalArgumentException if the stored name matches no action, and toShort
     * restores the handle that was written as an Int.
     */
    constructor(parcel: Parcel) : this(
        BackgroundSyncAction.valueOf(parcel.readString()!!),
        parcel.readInt().toShort()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(action.name)
        parcel?.writeInt(fileHandle.toInt())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this::class.java != other?.javaClass) return false
        other as BackgroundSyncFrame
        if (this.action != other.action) return false
        if (this.fileHandle != other.fileHandle) return false
        return true
    }

    override fun hashCode(): Int {
        val prime = 31
        var result = this.action.hashCode()
        result = prime * result + this.fileHandle.hashCode()
        return result
    }

    /**
     * Example: a SET frame gives action set, with the handle passed through ByteUtils.toHexString.
     */
    override fun toJSONObject(): JSONObject = JsonUtils.put(
        JsonUtils.put(JSONObject(), JSONKey.ACTION, action.logName),
        JSONKey.FILE_HANDLE, ByteUtils.toHexString(fileHandle))

    class Creator : Parcelable.Creator<BackgroundSyncFrame> {
        override fun createFromParcel(parcel: Parcel): BackgroundSyncFrame = BackgroundSyncFrame(parcel)

        override fun newArray(size: Int): Array<BackgroundSyncFrame?> = arrayOfNulls(size)

        @Throws(IllegalArgumentException::class)
        fun fromRawData(rawData: ByteArray): BackgroundSyncFrame {
            // The length is checked first, so any size other than 3 throws before any byte is
            // decoded.
            return if (rawData.size == BACKGROUND_SYNC_FRAME_LENGTH) {
                val buffer = ByteBuffer.wrap(rawData)
                    .order(ByteOrder.LITTLE_ENDIAN)
                // Byte 0 is the action id and bytes 1 to 2 are a little-endian handle. For
                // example, [0x01, 0x34, 0x12] gives SET with handle 0x1234. An id that matches no
                // action, such as 0x05, throws.
                val actionID = buffer.get(0)
                buffer.getShort(1).run {
                    BackgroundSyncFrame(
                        action = BackgroundSyncAction.findById(actionID)
                            ?: throw IllegalArgumentException("Invalid action: $actionID."),
                        fileHandle = this
                    )
                }
            } else {
                throw IllegalArgumentException("Invalid data length (${rawData.size}), require 3.")
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()

        const val BACKGROUND_SYNC_FRAME_LENGTH = 3
    }
}
