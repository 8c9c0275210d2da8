package com.solrerio.blesdk.model.file

import android.os.Parcel
import android.os.Parcelable

import com.solrerio.blesdk.obfuscated.toHexString

class NotificationIcon(fileName: String, fileData: ByteArray) : AssetFile(fileName, fileData) {

    /**
     * Reads the name and then the data, in the order AssetFile.writeToParcel writes them.
     */
    @Throws(IllegalArgumentException::class)
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.createByteArray()!!)

    /**
     * The hash is the same for all icons, since icons can also match by name against a CRC.
     */
    override fun hashCode(): Int = 0

    // Icons also match when the name of one is the other's CRC in hex
    override fun equals(obj: Any?): Boolean {
        return when {
            this === obj -> true
            javaClass != obj?.javaClass -> false
            else -> {
                val other = obj as NotificationIcon
                fileDataCrc == other.fileDataCrc ||
                        fileDataCrc.toInt().toHexString() == other.fileName ||
                        fileName == other.fileDataCrc.toInt().toHexString()
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<NotificationIcon> {
        override fun createFromParcel(parcel: Parcel): NotificationIcon = NotificationIcon(parcel)

        override fun newArray(size: Int): Array<NotificationIcon?> = arrayOfNulls(size)
    }
}
