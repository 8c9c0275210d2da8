/*
 * Represents a background sync frame as an action plus a 16-bit file handle, decoded from raw
 * bytes by fromRawData and passed around as a Parcelable. A valid frame is exactly three bytes:
 * the action code, then the handle in little-endian order. Equality, hashing and the JSON log form
 * use both fields.
 */
package com.solrerio.blesdk.device.data.backgroundsync

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.toHexString
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

class BackgroundSyncFrame(val action: BackgroundSyncAction, val fileHandle: Short) :
        JSONAbleObject(), Parcelable {
    /**
     * Reads back what writeToParcel wrote: the action by its enum name, and the handle stored as
     * an Int and narrowed back to Short. An unknown name makes valueOf throw.
     */
    private constructor(parcel: Parcel) : this(
            BackgroundSyncAction.valueOf(parcel.readString()!!),
            parcel.readInt().toShort()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(action.name)
        parcel?.writeInt(fileHandle.toInt())
    }

    companion object CREATOR : Parcelable.Creator<BackgroundSyncFrame> {
        const val BACKGROUND_SYNC_FRAME_LENGTH = 3

        @Throws(IllegalArgumentException::class)
        fun fromRawData(rawData: ByteArray): BackgroundSyncFrame {
            // For example, [0x01, 0x34, 0x12] decodes to SET with handle 0x1234, [0x05, 0x00,
            // 0x00] throws for the unknown action, and any length other than 3 throws before
            // decoding.
            if( rawData.size == BACKGROUND_SYNC_FRAME_LENGTH) {
                val byteBuffer: ByteBuffer = ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN)
                return BackgroundSyncAction.fromId(byteBuffer[0])?.let {
                    BackgroundSyncFrame(it, byteBuffer.getShort(1))
                } ?: throw IllegalArgumentException("Invalid action: ${byteBuffer[0]}.")
            } else {
                throw IllegalArgumentException("Invalid data length (${rawData.size}), "+
                        "require $BACKGROUND_SYNC_FRAME_LENGTH.")
            }
        }

        override fun newArray(size: Int): Array<BackgroundSyncFrame?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): BackgroundSyncFrame = BackgroundSyncFrame(parcel)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BackgroundSyncFrame
        if (action != other.action) return false
        if (fileHandle != other.fileHandle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        // The Short handle widens to Int when added, so a negative handle lowers the hash.
        result = 31 * result + fileHandle
        return result
    }

    /**
     * The action is logged by its lower-case name and the handle as a hex string.
     */
    override fun toJSONObject(): JSONObject {
        return JSONObject().putJsonKey(JSONKey.ACTION, action.logName)
                .putJsonKey(JSONKey.FILE_HANDLE, fileHandle.toHexString())
    }

}
